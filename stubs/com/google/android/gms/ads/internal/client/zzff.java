// Stand-in for the Google Mobile Ads SDK's internal two-int parcel (not served); IntPairCreator
// reads it.
package com.google.android.gms.ads.internal.client;

public final class zzff {
    public final int first;
    public final int second;

    public zzff(int first, int second) {
        this.first = first;
        this.second = second;
    }
}
