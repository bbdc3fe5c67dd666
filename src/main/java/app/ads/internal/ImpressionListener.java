package app.ads.internal;

/**
 * Told when an ad makes an impression.
 */
public final class ImpressionListener {
}
