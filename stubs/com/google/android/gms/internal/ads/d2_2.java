// Stand-in for an obfuscated Google Mobile Ads SDK internal (not served): an ad view's client, with its context, settings and web view.
package com.google.android.gms.internal.ads;

import android.content.Context;
import android.webkit.WebView;
import app.ads.internal.AdClient;

public final class d2_2 {
    public final AdClient client;
    public final Context context;
    public final v0_2 settings;
    public final WebView webView;
    public final zzawo signals;

    public d2_2(AdClient client, Context context, v0_2 settings, WebView webView, zzawo signals) {
        this.client = client;
        this.context = context;
        this.settings = settings;
        this.webView = webView;
        this.signals = signals;
    }
}
