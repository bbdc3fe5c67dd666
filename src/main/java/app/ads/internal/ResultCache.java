package app.ads.internal;

/**
 * Caches mediation results.
 */
public final class ResultCache {
}
