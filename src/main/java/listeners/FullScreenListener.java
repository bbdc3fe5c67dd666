/*
 * Adds short-named entry points that only forward to the SDK's full-named
 * FullScreenContentCallback hooks, so subclasses override the full names and both spellings reach
 * the same code.
 */
package listeners;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

/**
 * The SDK's FullScreenContentCallback, with the short names the binder side calls.
 */
public abstract class FullScreenListener extends FullScreenContentCallback {

    public void onAdDismissed() {
        onAdDismissedFullScreenContent();
    }

    public void onAdFailedToShow(AdError error) {
        onAdFailedToShowFullScreenContent(error);
    }

    public void onAdShowed() {
        onAdShowedFullScreenContent();
    }
}
