// Stand-in for an obfuscated Google Mobile Ads SDK internal (not served): the query info of an ad
// request; the ad SDK is not here, so h only keeps the callback.
package com.google.android.gms.internal.ads;

import android.content.Context;

import com.google.android.gms.ads.AdFormat;
import com.google.android.gms.ads.internal.client.zzl;

import app.query.QueryInfoCallback;

public final class q0_2 {
    public final Context context;
    public final AdFormat format;
    public final zzl request;
    public QueryInfoCallback callback;

    public q0_2(Context context, AdFormat format, zzl request) {
        this.context = context;
        this.format = format;
        this.request = request;
    }

    public void h(QueryInfoCallback callback) {
        this.callback = callback;
    }
}
