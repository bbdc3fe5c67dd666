/*
 * Pairs a cache service with a flag. supportsFetch returns the flag given at construction, and
 * getService returns the service as a plain Object.
 */
package app.ads.internal;

/**
 * The client of the ad cache service.
 */
public final class CacheClient {
    private final CacheService service;
    private final boolean fetch;

    public CacheClient(CacheService service, boolean fetch) {
        this.service = service;
        this.fetch = fetch;
    }

    public Object getService() {
        return service;
    }

    public boolean supportsFetch() {
        return fetch;
    }
}
