/*
 * Wraps the entry's stream with a one-byte pushback buffer, the PushbackInputStream default, and
 * keeps a reference to its CacheLoader.
 */
package app.ads.internal;

import java.io.InputStream;
import java.io.PushbackInputStream;

/**
 * A cache entry's contents; a byte read ahead can be put back.
 */
public final class CacheInputStream extends PushbackInputStream {
    public final CacheLoader loader;

    public CacheInputStream(CacheLoader loader, InputStream in) {
        super(in);
        this.loader = loader;
    }
}
