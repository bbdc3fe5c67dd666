// Stand-in for an obfuscated Google Mobile Ads SDK internal (not served): an ad web view's client,
// which runs w when a page has loaded.
package com.google.android.gms.internal.ads;

import android.webkit.WebView;
import android.webkit.WebViewClient;

public class k1_2 extends WebViewClient {
    public Runnable w;

    @Override
    public void onPageFinished(WebView view, String url) {
        if (w != null) {
            w.run();
        }
    }
}
