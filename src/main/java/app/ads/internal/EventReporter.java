package app.ads.internal;

/**
 * Reports ad events.
 */
public final class EventReporter {
}
