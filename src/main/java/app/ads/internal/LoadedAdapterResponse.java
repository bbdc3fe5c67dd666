/*
 * Wraps one zzu response-info object in a final field, with no copy and no checks.
 */
package app.ads.internal;

import com.google.android.gms.ads.internal.client.zzu;

/**
 * The response of the adapter that loaded the ad.
 */
public final class LoadedAdapterResponse {
    public final zzu adapterResponseInfo;

    public LoadedAdapterResponse(zzu adapterResponseInfo) {
        this.adapterResponseInfo = adapterResponseInfo;
    }
}
