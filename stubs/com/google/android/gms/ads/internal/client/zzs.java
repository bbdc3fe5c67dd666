// Stand-in for the Google Mobile Ads SDK's internal ad value parcel (not served): precision (r),
// currency code (s) and value in micros (t).
package com.google.android.gms.ads.internal.client;

public final class zzs {
    public final int r;
    public final String s;
    public final long t;

    public zzs(int precision, String currencyCode, long valueMicros) {
        this.r = precision;
        this.s = currencyCode;
        this.t = valueMicros;
    }
}
