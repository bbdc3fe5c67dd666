/*
 * Wraps a remote IBinder as an ObjectWrapper, giving the base proxy the same descriptor the stub
 * uses, plus the value 2.
 */
package app.ads.wrapper;

import android.os.IBinder;

import app.ads.internal.BaseBinderProxy;

/**
 * IObjectWrapper 的远程代理类。
 */
public final class ObjectWrapperProxy extends BaseBinderProxy implements ObjectWrapper {

    public ObjectWrapperProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.dynamic.IObjectWrapper", 2);
    }
}
