/*
 * Client-side proxy that sends ad load outcomes across a binder under the IAdLoadCallback
 * descriptor. Each call starts from obtainParcelWithToken, adds its arguments and sends a
 * transaction whose code must match AdLoadCallbackStub's switch: 1 for loaded, 2 for failed.
 */
package app.ads.client;

import android.os.IBinder;
import android.os.Parcel;

import com.google.android.gms.ads.internal.client.zze;

import app.ads.internal.BaseBinderProxy;
import app.ads.internal.ParcelUtils;

public final class AdLoadCallbackProxy extends BaseBinderProxy implements AdLoadCallback {

    public AdLoadCallbackProxy(IBinder binder) {
        super(binder, "com.google.android.gms.ads.internal.client.IAdLoadCallback", 0);
    }

    @Override
    public final void onAdFailedToLoad(zze error) {
        Parcel data = this.obtainParcelWithToken();
        // The error is written as a parcelable so that the receiving stub can rebuild it with
        // zze.CREATOR in its case 2.
        ParcelUtils.writeParcelable(data, error);
        this.transactForVoidReply(2, data);
    }

    @Override
    public final void onAdLoaded() {
        Parcel data = this.obtainParcelWithToken();
        this.transactForVoidReply(1, data);
    }
}
