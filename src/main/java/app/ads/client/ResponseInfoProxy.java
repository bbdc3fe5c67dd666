/*
 * Each getter sends a parcel holding only the interface token under its own code and reads one
 * value from the reply. Codes 1 and 2 give the response id and the adapter class name, code 3 a
 * list of zzu, code 4 the loaded zzu, code 5 the extras Bundle, and code 6 the ad source name.
 */
package app.ads.client;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;

import com.google.android.gms.ads.internal.client.zzu;

import java.util.List;

import app.ads.internal.BaseBinderProxy;
import app.ads.internal.ParcelUtils;

/**
 * Client side of IResponseInfo; codes as in ResponseInfoStub.
 */
public final class ResponseInfoProxy extends BaseBinderProxy implements ResponseInfo {

    public ResponseInfoProxy(IBinder binder) {
        super(binder, "com.google.android.gms.ads.internal.client.IResponseInfo", 0);
    }

    private String readString(int code) {
        Parcel reply = transactForReplyUnchecked(code, obtainParcelWithToken());
        String value = reply.readString();
        // The reply is recycled only after its value is read, because a recycled parcel goes back
        // to the pool and its data can no longer be relied on.
        reply.recycle();
        return value;
    }

    private Object readTyped(int code, android.os.Parcelable.Creator creator) {
        Parcel reply = transactForReplyUnchecked(code, obtainParcelWithToken());
        Object value = ParcelUtils.readTyped(reply, creator);
        reply.recycle();
        return value;
    }

    @Override
    public String getResponseId() {
        return readString(1);
    }

    @Override
    public String getMediationAdapterClassName() {
        return readString(2);
    }

    @Override
    public List getAdapterResponses() {
        Parcel reply = transactForReplyUnchecked(3, obtainParcelWithToken());
        // createTypedArrayList builds a new list from the reply, so the list outlives the recycle
        // below.
        List value = reply.createTypedArrayList(zzu.CREATOR);
        reply.recycle();
        return value;
    }

    @Override
    public zzu getLoadedAdapterResponseInfo() {
        // The cast trusts that readTyped built a zzu from this creator; a null read stays null
        // through the cast.
        return (zzu) readTyped(4, zzu.CREATOR);
    }

    @Override
    public Bundle getExtras() {
        return (Bundle) readTyped(5, Bundle.CREATOR);
    }

    @Override
    public String getAdSourceName() {
        return readString(6);
    }
}
