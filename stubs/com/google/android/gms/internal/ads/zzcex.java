// Stand-in for an obfuscated Google Mobile Ads SDK internal (not served): an ad web view (q) with
// its client (T()).
package com.google.android.gms.internal.ads;

import android.webkit.WebView;

public class zzcex implements j1_2 {
    public final WebView q;
    private final k1_2 client = new k1_2();

    public zzcex(WebView webView) {
        this.q = webView;
        webView.setWebViewClient(client);
    }

    public Object T() {
        return client;
    }

    @Override
    public WebView Y() {
        return q;
    }
}
