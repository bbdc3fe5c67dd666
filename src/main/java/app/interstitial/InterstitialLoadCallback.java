package app.interstitial;

import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

/**
 * The SDK's InterstitialAdLoadCallback: told the interstitial ad a load brings, or its error.
 */
public abstract class InterstitialLoadCallback extends InterstitialAdLoadCallback {
}
