package app.ads.internal;

/**
 * Tracks the impressions of shown ads.
 */
public final class ImpressionTracker {
}
