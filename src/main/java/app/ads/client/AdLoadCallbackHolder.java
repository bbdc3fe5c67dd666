/*
 * Forwards a binder load result to an AdLoadListener. Success passes the ad object fixed at
 * construction; failure passes what error.v() returns.
 */
package app.ads.client;

import com.google.android.gms.ads.internal.client.zze;

import listeners.AdLoadListener;

/**
 * The binder side of a load: tells the listener the loaded ad, or the error.
 */
public final class AdLoadCallbackHolder extends AdLoadCallbackStub {
    public final AdLoadListener listener;
    public final Object loadedAd;

    public AdLoadCallbackHolder(AdLoadListener listener, Object loadedAd) {
        this.listener = listener;
        this.loadedAd = loadedAd;
    }

    @Override
    public void onAdLoaded() {
        // Both the listener and loadedAd must be non-null; with a null loadedAd, a success is
        // dropped silently.
        if (listener != null && loadedAd != null) {
            listener.onAdLoaded(loadedAd);
        }
    }

    @Override
    public void onAdFailedToLoad(zze error) {
        if (listener != null) {
            listener.onAdFailedToLoad(error.v());
        }
    }
}
