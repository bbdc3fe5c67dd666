package app.ads.internal;

import android.content.Context;

import com.google.android.gms.ads.internal.client.zzl;

import app.interstitial.InterstitialLoadCallback;

/**
 * Loads an interstitial ad for an ad unit; the ad SDK is not here, so the load is only kept.
 */
public final class InterstitialAdLoader {
    public final Context context;
    public final String adUnitId;
    public zzl request;
    public InterstitialLoadCallback callback;

    public InterstitialAdLoader(Context context, String adUnitId) {
        this.context = context;
        this.adUnitId = adUnitId;
    }

    public void load(zzl request, InterstitialLoadCallback callback) {
        this.request = request;
        this.callback = callback;
    }
}
