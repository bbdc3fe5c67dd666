/*
 * loadWebView may throw zzcet instead of returning a result, so callers must catch it.
 */
package app.ads.internal;

import com.google.android.gms.internal.ads.zzcet;

/**
 * Loads an ad's web view; the result completes when the page is in.
 */
public interface WebViewLoader {
    AsyncResult loadWebView() throws zzcet;
}
