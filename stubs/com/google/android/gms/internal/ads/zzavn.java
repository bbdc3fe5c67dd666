// Stand-in for the Google Mobile Ads SDK's internal cache entry parcel (not served): whether it
// has contents (x), the contents (v), gzipped (w), length (z), cached (t) and downloaded (y).
package com.google.android.gms.internal.ads;

import java.io.InputStream;

public final class zzavn {
    private final InputStream contents;
    private final boolean gzipped;
    private final long length;
    private final boolean cached;
    private final boolean downloaded;

    public zzavn(InputStream contents, boolean gzipped, long length, boolean cached, boolean downloaded) {
        this.contents = contents;
        this.gzipped = gzipped;
        this.length = length;
        this.cached = cached;
        this.downloaded = downloaded;
    }

    public boolean x() {
        return contents != null;
    }

    public InputStream v() {
        return contents;
    }

    public boolean w() {
        return gzipped;
    }

    public long z() {
        return length;
    }

    public boolean t() {
        return cached;
    }

    public boolean y() {
        return downloaded;
    }
}
