/*
 * Client proxy for ILiteSdkInfo: code 1 fetches a zzen version object and code 2 fetches an
 * AdapterCreator binder. Both calls send only the interface token, read the reply and then recycle
 * it. The order of reads must match what LiteSdkInfoStub writes.
 */
package app.ads.client;

import android.os.IBinder;
import android.os.Parcel;

import com.google.android.gms.ads.internal.client.zzen;

import app.ads.internal.AdapterCreator;
import app.ads.internal.AdapterCreatorStub;
import app.ads.internal.BaseBinderProxy;
import app.ads.internal.ParcelUtils;

public final class LiteSdkInfoProxy extends BaseBinderProxy implements LiteSdkInfo {

    public LiteSdkInfoProxy(IBinder binder) {
        super(binder, "com.google.android.gms.ads.internal.client.ILiteSdkInfo", 0);
    }

    @Override
    public final AdapterCreator getAdapterCreator() {
        Parcel data = this.obtainParcelWithToken();
        Parcel reply = this.transactForReplyUnchecked(2, data);
        // The binder from the reply is turned into an AdapterCreator through
        // AdapterCreatorStub.asInterface.
        AdapterCreator creator = AdapterCreatorStub.asInterface(reply.readStrongBinder());
        reply.recycle();
        return creator;
    }

    @Override
    public final zzen getLiteSdkVersion() {
        Parcel data = this.obtainParcelWithToken();
        Parcel reply = this.transactForReplyUnchecked(1, data);
        // readTyped rebuilds the version with zzen.CREATOR, matching the stub's
        // writeReplyParcelable.
        zzen version = (zzen) ParcelUtils.readTyped(reply, zzen.CREATOR);
        reply.recycle();
        return version;
    }
}
