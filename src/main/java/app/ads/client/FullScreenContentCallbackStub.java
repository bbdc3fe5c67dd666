/*
 * Decodes incoming IFullScreenContentCallback transactions and forwards each one to the
 * FullScreenListener held by FullScreenContentCallbackImpl. Every case casts this to that class,
 * so a subclass of any other type fails with ClassCastException. Codes map as follows: 1 failed to
 * show, 2 dismissed, 3 showed, 4 impression, 5 clicked, and these numbers must match the sending
 * side. A missing listener drops the event, but the transaction is still answered with no
 * exception. Unknown codes return false.
 */
package app.ads.client;

import android.os.Parcel;

import com.google.android.gms.ads.internal.client.zze;

import app.ads.internal.BinderStub;
import app.ads.internal.ParcelUtils;
import listeners.FullScreenListener;

public abstract class FullScreenContentCallbackStub extends BinderStub implements FullScreenContentCallback {

    public FullScreenContentCallbackStub() {
        super("com.google.android.gms.ads.internal.client.IFullScreenContentCallback");
    }

    @Override
    public final boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) {
        switch (code) {
            case 1: {
                // Only code 1 carries data. The zze is read and the parcel finished before the
                // listener is checked.
                zze error = (zze) ParcelUtils.readTyped(data, zze.CREATOR);
                ParcelUtils.finishReading(data);
                FullScreenContentCallbackImpl callbackImpl = (FullScreenContentCallbackImpl) this;
                FullScreenListener listener = callbackImpl.listener;
                if (listener != null) {
                    // The listener receives the value of error.t(), not the zze object.
                    listener.onAdFailedToShow(error.t());
                }
                break;
            }
            case 2: {
                FullScreenContentCallbackImpl callbackImpl = (FullScreenContentCallbackImpl) this;
                FullScreenListener listener = callbackImpl.listener;
                if (listener != null) {
                    listener.onAdDismissed();
                }
                break;
            }
            case 3: {
                FullScreenContentCallbackImpl callbackImpl = (FullScreenContentCallbackImpl) this;
                FullScreenListener listener = callbackImpl.listener;
                if (listener != null) {
                    listener.onAdShowed();
                }
                break;
            }
            case 4: {
                FullScreenContentCallbackImpl callbackImpl = (FullScreenContentCallbackImpl) this;
                FullScreenListener listener = callbackImpl.listener;
                if (listener != null) {
                    listener.onAdImpression();
                }
                break;
            }
            case 5: {
                FullScreenContentCallbackImpl callbackImpl = (FullScreenContentCallbackImpl) this;
                FullScreenListener listener = callbackImpl.listener;
                if (listener != null) {
                    listener.onAdClicked();
                }
                break;
            }
            default: {
                return false;
            }
        }

        // This is written once after the switch for every handled code, so each case only needs to
        // break.
        reply.writeNoException();
        return true;
    }
}
