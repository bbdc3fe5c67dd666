/*
 * Forwards each full-screen event from the binder to a FullScreenListener. The listener field is
 * public and can be swapped or set to null. Every method checks it first, so events that arrive
 * while it is null are dropped without error.
 */
package app.ads.client;

import com.google.android.gms.ads.internal.client.zze;

import listeners.FullScreenListener;

/**
 * The binder side of a shown ad: passes each event to the listener, when one is set.
 */
public final class FullScreenContentCallbackImpl extends FullScreenContentCallbackStub {
    public FullScreenListener listener;

    public FullScreenContentCallbackImpl(FullScreenListener listener) {
        this.listener = listener;
    }

    @Override
    public void onAdClicked() {
        if (listener != null) {
            listener.onAdClicked();
        }
    }

    @Override
    public void onAdDismissed() {
        if (listener != null) {
            listener.onAdDismissed();
        }
    }

    @Override
    public void onAdFailedToShow(zze error) {
        // The listener gets the result of error.t(), not the zze error object itself.
        if (listener != null) {
            listener.onAdFailedToShow(error.t());
        }
    }

    @Override
    public void onAdImpression() {
        if (listener != null) {
            listener.onAdImpression();
        }
    }

    @Override
    public void onAdShowed() {
        if (listener != null) {
            listener.onAdShowed();
        }
    }
}
