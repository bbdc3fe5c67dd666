// Stand-in for an obfuscated Google Mobile Ads SDK internal (not served): the SDK version info: version (r), build (s) and whether it is the client SDK (t).
package com.google.android.gms.internal.ads;

public final class zzbzg {
    public final int r;
    public final int s;
    public final boolean t;

    public zzbzg(int version, int build, boolean clientSdk) {
        this.r = version;
        this.s = build;
        this.t = clientSdk;
    }
}
