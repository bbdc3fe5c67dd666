/*
 * Server side of ILiteSdkInfo. asInterface gives callers a LiteSdkInfo for any binder, and
 * dispatchTransaction answers codes 1 and 2 by calling the subclass's getLiteSdkVersion and
 * getAdapterCreator. Each reply writes the no-exception header before the result, which matches
 * the read order in LiteSdkInfoProxy.
 */
package app.ads.client;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

import com.google.android.gms.ads.internal.client.zzen;

import app.ads.internal.AdapterCreator;
import app.ads.internal.BinderStub;
import app.ads.internal.ParcelUtils;

abstract public class LiteSdkInfoStub extends BinderStub implements LiteSdkInfo {

    public LiteSdkInfoStub() {
        super("com.google.android.gms.ads.internal.client.ILiteSdkInfo");
    }

    /**
     * A null binder yields null. When the binder's local interface is a LiteSdkInfo, that object
     * is used directly; otherwise calls go through a new LiteSdkInfoProxy.
     */
    public static LiteSdkInfo asInterface(IBinder binder) {
        if (binder == null) {
            return null;
        } else {
            IInterface i  = binder.queryLocalInterface("com.google.android.gms.ads.internal.client.ILiteSdkInfo");
            return (LiteSdkInfo) (i instanceof LiteSdkInfo ? i : new LiteSdkInfoProxy(binder));
        }
    }

    @Override
    public final boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) {
        switch (code) {
            case 1: {
                zzen version = this.getLiteSdkVersion();
                reply.writeNoException();
                ParcelUtils.writeReplyParcelable(reply, version);
                break;
            }
            case 2: {
                AdapterCreator creator = this.getAdapterCreator();
                reply.writeNoException();
                // The creator goes out as a strong binder, so the caller can make calls back to
                // it.
                ParcelUtils.writeStrongInterface(reply, creator);
                break;
            }
            default: {
                return false;
            }
        }

        return true;
    }
}
