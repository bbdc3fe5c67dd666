package app.ads.internal;

/**
 * Sends ad requests.
 */
public final class RequestSender {
}
