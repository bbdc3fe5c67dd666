// Stand-in for an obfuscated Google Mobile Ads SDK internal (not served): a rewarded interstitial
// ad load; the ad SDK is not here, so d only keeps the request and callback.
package com.google.android.gms.internal.ads;

import android.content.Context;

import com.google.android.gms.ads.internal.client.zzl;

import app.ads.internal.RewardedInterstitialLoadCallback;

public final class t0_2 {
    public final Context context;
    public final String adUnitId;
    public zzl request;
    public RewardedInterstitialLoadCallback callback;

    public t0_2(Context context, String adUnitId) {
        this.context = context;
        this.adUnitId = adUnitId;
    }

    public void d(zzl request, RewardedInterstitialLoadCallback callback) {
        this.request = request;
        this.callback = callback;
    }
}
