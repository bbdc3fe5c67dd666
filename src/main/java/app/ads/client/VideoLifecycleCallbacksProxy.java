/*
 * Wraps a binder as VideoLifecycleCallbacks under the IVideoLifecycleCallbacks descriptor. It adds
 * no methods of its own, so it serves only to carry the binder.
 */
package app.ads.client;

import android.os.IBinder;

import app.ads.internal.BaseBinderProxy;

public final class VideoLifecycleCallbacksProxy extends BaseBinderProxy implements VideoLifecycleCallbacks {

    public VideoLifecycleCallbacksProxy(IBinder binder) {
        super(binder, "com.google.android.gms.ads.internal.client.IVideoLifecycleCallbacks", 0);
    }
}
