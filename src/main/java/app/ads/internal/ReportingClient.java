/*
 * Holds a Context, the zzbzg version info, the m2_2 transport, a KeyedStore and the w0_2 retries
 * object. All are final and set once in the constructor.
 */
package app.ads.internal;

import android.content.Context;
import com.google.android.gms.internal.ads.m2_2;
import com.google.android.gms.internal.ads.w0_2;
import com.google.android.gms.internal.ads.zzbzg;
import app.ads.collection.KeyedStore;

/**
 * Sends the SDK's reports.
 */
public final class ReportingClient {
    public final Context context;
    public final zzbzg versionInfo;
    public final m2_2 transport;
    public final KeyedStore store;
    public final w0_2 retries;

    public ReportingClient(Context context, zzbzg versionInfo, m2_2 transport, KeyedStore store, w0_2 retries) {
        this.context = context;
        this.versionInfo = versionInfo;
        this.transport = transport;
        this.store = store;
        this.retries = retries;
    }
}
