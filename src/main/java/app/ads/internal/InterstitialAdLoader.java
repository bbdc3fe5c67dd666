/*
 * Loads an interstitial for the stored ad unit by calling InterstitialAd.load with the stored
 * Context, a new default AdRequest and the given callback.
 */
package app.ads.internal;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.internal.client.zzl;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import app.interstitial.InterstitialLoadCallback;

/**
 * Loads an interstitial ad for an ad unit through the SDK.
 */
public final class InterstitialAdLoader {
    public final Context context;
    public final String adUnitId;

    public InterstitialAdLoader(Context context, String adUnitId) {
        this.context = context;
        this.adUnitId = adUnitId;
    }

    public void load(zzl request, InterstitialLoadCallback callback) {
        // load returns at once, and the outcome arrives later through the callback.
        InterstitialAd.load(context, adUnitId, new AdRequest.Builder().build(), callback);
    }
}
