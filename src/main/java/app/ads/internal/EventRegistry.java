package app.ads.internal;

/**
 * The ad events a component listens for.
 */
public final class EventRegistry {
}
