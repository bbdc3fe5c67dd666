/*
 * Turns a binder into an AdapterCreator under the IAdapterCreator descriptor. The same descriptor
 * is passed to BinderStub for this stub and to BaseBinderProxy for the proxy, so both sides agree
 * on it.
 */
package app.ads.internal;

import android.os.IBinder;
import android.os.IInterface;

public abstract class AdapterCreatorStub extends BinderStub implements AdapterCreator {
    static final String DESCRIPTOR = "com.google.android.gms.ads.internal.mediation.client.IAdapterCreator";

    public AdapterCreatorStub() {
        super(DESCRIPTOR);
    }

    // A local creator is returned as is; a remote one goes through a proxy.
    public static AdapterCreator asInterface(IBinder binder) {
        // A null binder yields null rather than a proxy.
        if (binder == null) {
            return null;
        }
        IInterface local = binder.queryLocalInterface(DESCRIPTOR);
        // queryLocalInterface finds an object only in the same process. Anywhere else it gives
        // null, the instanceof check fails, and a Proxy is made.
        return local instanceof AdapterCreator ? (AdapterCreator) local : new Proxy(binder);
    }

    static final class Proxy extends BaseBinderProxy implements AdapterCreator {
        Proxy(IBinder binder) {
            super(binder, DESCRIPTOR, 0);
        }
    }
}
