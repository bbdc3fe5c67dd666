package app.ads.internal;

/**
 * Tracks an ad view on screen.
 */
public final class ViewTracker {
}
