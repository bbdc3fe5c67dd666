/*
 * Holds the service connection as a plain Object and does no reading itself.
 */
package app.ads.internal;

/**
 * Reads ad cache entries over its connection to the cache service.
 */
public final class CacheLoader {
    public final Object connection;

    public CacheLoader(Object connection) {
        this.connection = connection;
    }
}
