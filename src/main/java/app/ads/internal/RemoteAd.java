/*
 * Each call crosses the binder and may throw RemoteException. show takes the activity wrapped in
 * an IObjectWrapper together with the CallbackHolder.
 */
package app.ads.internal;

import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;

import app.ads.remote.RemoteResponseInfo;

/**
 * A full-screen ad on the other side of the binder.
 */
public interface RemoteAd {
    RemoteResponseInfo getResponseInfo() throws RemoteException;

    void show(IObjectWrapper activity, CallbackHolder callbackHolder) throws RemoteException;
}
