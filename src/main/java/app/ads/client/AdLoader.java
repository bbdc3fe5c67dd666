/*
 * Two calls: ask whether a load is in progress, or start one with a zzl request.
 */
package app.ads.client;

import android.os.IInterface;

import com.google.android.gms.ads.internal.client.zzl;

/**
 * IAdLoader: code 1 loads an ad, code 3 asks whether one is loading.
 */
public interface AdLoader extends IInterface {

    boolean isLoading();

    void loadAd(zzl request);
}
