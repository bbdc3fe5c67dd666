package app.ads.internal;

/**
 * Collects the signals sent with an ad request.
 */
public final class SignalCollector {
}
