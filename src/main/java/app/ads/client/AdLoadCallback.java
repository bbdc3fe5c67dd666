/*
 * Binder-facing interface that reports the two outcomes of an ad load: loaded, or failed with a
 * zze.
 */
package app.ads.client;

import android.os.IInterface;

import com.google.android.gms.ads.internal.client.zze;

public interface AdLoadCallback extends IInterface {

    void onAdLoaded();

    void onAdFailedToLoad(zze error);
}
