/*
 * Ties an AsyncResult to the web view it is for. The reference is final and set by the
 * constructor.
 */
package app.ads.internal;

import com.google.android.gms.internal.ads.j1_2;

/**
 * Completes with its web view once the page has loaded.
 */
public final class WebViewFuture extends AsyncResult {
    public final j1_2 webView;

    public WebViewFuture(j1_2 webView) {
        this.webView = webView;
    }
}
