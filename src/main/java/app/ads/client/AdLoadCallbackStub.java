/*
 * Receives incoming AdLoadCallback transactions and turns them into AdLoadListener calls. It casts
 * itself to AdLoadCallbackHolder to reach the listener and the loaded ad, so a concrete subclass
 * of any other type fails with ClassCastException when a transaction arrives. Known codes are
 * answered with a no-exception reply and return true, and unknown codes return false.
 */
package app.ads.client;

import android.os.Parcel;

import com.google.android.gms.ads.internal.client.zze;

import app.ads.internal.BinderStub;
import app.ads.internal.ParcelUtils;
import listeners.AdLoadListener;

public abstract class AdLoadCallbackStub extends BinderStub implements AdLoadCallback {

    public AdLoadCallbackStub() {
        super("com.google.android.gms.ads.internal.client.IAdLoadCallback");
    }

    @Override
    public final boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) {
        switch (code) {
            case 1: {
                // The loaded event is forwarded only when both a listener and a loaded ad are
                // present. Otherwise it is dropped, but the transaction is still acknowledged.
                AdLoadCallbackHolder holder = (AdLoadCallbackHolder) this;
                AdLoadListener listener = holder.listener;
                if (listener != null) {
                    Object loadedAd = holder.loadedAd;
                    if (loadedAd != null) {
                        listener.onAdLoaded(loadedAd);
                    }
                }

                break;
            }
            case 2: {
                zze error = (zze) ParcelUtils.readTyped(data, zze.CREATOR);
                // The parcel is finished before the listener check, so it is read the same way
                // whether or not a listener is set.
                ParcelUtils.finishReading(data);
                AdLoadCallbackHolder holder = (AdLoadCallbackHolder) this;
                AdLoadListener listener = holder.listener;
                if (listener != null) {
                    // The listener receives the value of error.v(), not the zze itself.
                    listener.onAdFailedToLoad(error.v());
                }

                break;
            }
            default: {
                return false;
            }
        }

        reply.writeNoException();
        return true;
    }
}
