// Stand-in for the Google Mobile Ads SDK's internal cache request parcel (not served): the URL
// asked for.
package com.google.android.gms.internal.ads;

public final class zzavq {
    public final String url;

    public zzavq(String url) {
        this.url = url;
    }
}
