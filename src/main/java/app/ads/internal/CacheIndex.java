package app.ads.internal;

/**
 * The index of cached ad responses.
 */
public final class CacheIndex {
}
