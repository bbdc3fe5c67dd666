/*
 * Client proxy for the IAdLoader binder interface, using code 1 for loadAd and code 3 for
 * isLoading. Each call builds a token-prefixed parcel, adds its arguments and transacts, and
 * isLoading also reads its answer from the reply.
 */
package app.ads.client;

import android.os.IBinder;
import android.os.Parcel;

import com.google.android.gms.ads.internal.client.zzl;

import app.ads.internal.BaseBinderProxy;
import app.ads.internal.ParcelUtils;

public final class AdLoaderProxy extends BaseBinderProxy implements AdLoader {

    public AdLoaderProxy(IBinder binder) {
        super(binder, "com.google.android.gms.ads.internal.client.IAdLoader", 0);
    }

    @Override
    public final boolean isLoading() {
        Parcel data = this.obtainParcelWithToken();
        // transactForReplyUnchecked hands back the reply parcel, and this method must recycle it
        // once it has been read.
        Parcel reply = this.transactForReplyUnchecked(3, data);
        // The boolean travels as an int, and any nonzero value means loading: 1 gives true, and 0
        // gives false.
        boolean loading = reply.readInt() != 0;
        reply.recycle();

        return loading;
    }

    @Override
    public final void loadAd(zzl request) {
        Parcel data = this.obtainParcelWithToken();
        ParcelUtils.writeParcelable(data, request);
        // Code 1 returns no value, so only a void reply is awaited.
        this.transactForVoidReply(1, data);
    }
}
