/*
 * An immutable record of one cache read: the content stream, its length, and flags for gzip
 * encoding, whether it came from cache and whether it was downloaded.
 */
package app.ads.internal;

import java.io.InputStream;

/**
 * A cache entry read from the cache service: its contents and what the service told of it.
 */
public final class CacheEntry {
    public final InputStream contents;
    public final boolean gzipped;
    public final long length;
    public final boolean cached;
    public final boolean downloaded;

    public CacheEntry(InputStream contents, boolean gzipped, long length, boolean cached, boolean downloaded) {
        this.contents = contents;
        this.gzipped = gzipped;
        this.length = length;
        this.cached = cached;
        this.downloaded = downloaded;
    }
}
