// Stand-in for the Google Mobile Ads SDK's internal one-string parcel (not served);
// StringHolderCreator reads it.
package com.google.android.gms.ads.internal.client;

public final class zzfh {
    public final String value;

    public zzfh(String value) {
        this.value = value;
    }
}
