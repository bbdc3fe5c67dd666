/*
 * Adapts a RemoteAd to FullScreenAd. Remote call failures are logged instead of thrown, and the
 * content callback is kept in one holder that is handed to the remote show call.
 */
package app.ads.internal;

import android.app.Activity;
import android.os.RemoteException;

import app.ads.client.ContentCallback;
import com.google.android.gms.ads.ResponseInfo;
import app.ads.fullscreen.FullScreenAd;
import app.ads.remote.RemoteResponseInfo;
import com.google.android.gms.dynamic.ObjectWrapper;

public final class RemoteAdapter extends FullScreenAd {
    public final RemoteAd delegate;
    /**
     * The same holder object is passed to every show call, so setContentCallback only swaps the
     * callback stored inside it.
     */
    public final CallbackHolder callbackHolder = new CallbackHolder();

    public RemoteAdapter(RemoteAd delegate, String str) {
        this.delegate = delegate;
    }

    @Override
    public final ResponseInfo getResponseInfo() {
        RemoteResponseInfo remoteResponseInfo;
        try {
            remoteResponseInfo = this.delegate.getResponseInfo();
        } catch (RemoteException e) {
            Logger.w("#007 Could not call remote method.", e);
            // On failure a ResponseInfo is still built, from a null remote info, so callers always
            // receive a non-null wrapper.
            remoteResponseInfo = null;
        }
        return new ResponseInfo(remoteResponseInfo);
    }

    @Override
    public final void setContentCallback(ContentCallback callback) {
        this.callbackHolder.callback = callback;
    }

    @Override
    public final void show(Activity activity) {
        try {
            // The activity is wrapped in an ObjectWrapper before it crosses to the remote side.
            this.delegate.show(ObjectWrapper.wrap(activity), this.callbackHolder);
        } catch (RemoteException e) {
            // A failed show is only logged, and the caller gets no exception.
            Logger.w("#007 Could not call remote method.", e);
        }
    }
}
