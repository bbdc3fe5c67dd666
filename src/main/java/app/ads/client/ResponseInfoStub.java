/*
 * Server side of IResponseInfo. asInterface picks a local implementation or a ResponseInfoProxy.
 * dispatchTransaction answers six getter codes straight from ResponseInfoImpl fields rather than
 * through the interface methods, so every subclass must be a ResponseInfoImpl. Each case writes
 * the no-exception header first and then exactly one value, and no code reads input data. Unknown
 * codes return false.
 */
package app.ads.client;

import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

import com.google.android.gms.ads.internal.client.zzu;

import java.util.List;

import app.ads.internal.BinderStub;
import app.ads.internal.ParcelUtils;
import app.ads.internal.ResponseInfoImpl;
import app.ads.internal.LoadedAdapterResponse;

abstract public class ResponseInfoStub extends BinderStub implements ResponseInfo {

    public ResponseInfoStub() {
        super("com.google.android.gms.ads.internal.client.IResponseInfo");
    }

    /**
     * A null binder gives null. An in-process ResponseInfo is returned as is, and anything else is
     * wrapped in a proxy.
     */
    public static ResponseInfo asInterface(IBinder binder) {
        if (binder == null) {
            return null;
        } else {
            IInterface i = binder.queryLocalInterface("com.google.android.gms.ads.internal.client.IResponseInfo");
            return (ResponseInfo) (i instanceof ResponseInfo ? i : new ResponseInfoProxy(binder));
        }
    }

    @Override
    public final boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) {
        // The codes are 1 id, 2 adapter class, 3 responses, 4 loaded info, 5 extras and 6 source
        // name. Codes 5 and 6 run in the opposite order to the interface's declarations, and the
        // proxy side must use these numbers.
        switch (code) {
            case 1: {
                String responseId = ((ResponseInfoImpl) this).responseId;
                reply.writeNoException();
                reply.writeString(responseId);
                break;
            }
            case 2: {
                String adapterClassName = ((ResponseInfoImpl) this).mediationAdapterClassName;
                reply.writeNoException();
                reply.writeString(adapterClassName);
                break;
            }
            case 3: {
                List adapterResponses = ((ResponseInfoImpl) this).adapterResponses;
                reply.writeNoException();
                // writeTypedList writes -1 for a null list; otherwise it writes the size followed
                // by each element.
                reply.writeTypedList(adapterResponses);
                break;
            }
            case 4: {
                LoadedAdapterResponse loaded = ((ResponseInfoImpl) this).loadedAdapterResponse;
                // With no loaded adapter response, a null parcelable is written in place of the
                // adapter info.
                zzu adapterInfo = loaded != null ? loaded.adapterResponseInfo : null;
                reply.writeNoException();
                ParcelUtils.writeReplyParcelable(reply, adapterInfo);
                break;
            }
            case 5: {
                Bundle extras = ((ResponseInfoImpl) this).extras;
                reply.writeNoException();
                ParcelUtils.writeReplyParcelable(reply, extras);
                break;
            }
            case 6: {
                String adSourceName = ((ResponseInfoImpl) this).adSourceName;
                reply.writeNoException();
                reply.writeString(adSourceName);
                break;
            }
            default: {
                return false;
            }
        }

        return true;
    }
}
