/*
 * Binder interface for full-screen ad lifecycle events: click, dismiss, show, impression, and
 * failure to show with a zze.
 */
package app.ads.client;

import android.os.IInterface;

import com.google.android.gms.ads.internal.client.zze;

public interface FullScreenContentCallback extends IInterface {

    void onAdClicked();

    void onAdDismissed();

    void onAdFailedToShow(zze error);

    void onAdImpression();

    void onAdShowed();
}
