// Stand-in for an obfuscated Google Mobile Ads SDK internal (not served): a rewarded ad load; the
// ad SDK is not here, so d only keeps the request and callback.
package com.google.android.gms.internal.ads;

import android.content.Context;

import com.google.android.gms.ads.internal.client.zzl;

import app.ads.internal.RewardedLoadCallback;

public final class s0_2 {
    public final Context context;
    public final String adUnitId;
    public zzl request;
    public RewardedLoadCallback callback;

    public s0_2(Context context, String adUnitId) {
        this.context = context;
        this.adUnitId = adUnitId;
    }

    public void d(zzl request, RewardedLoadCallback callback) {
        this.request = request;
        this.callback = callback;
    }
}
