/*
 * Stores an ad web view's width and height as layout values.
 */
package app.ads.internal;

import android.view.ViewGroup;

/**
 * The size of an ad's web view; the default fills its parent.
 */
public final class WebViewSizes {
    public final int width;
    public final int height;

    public WebViewSizes(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public static WebViewSizes defaultSize() {
        // MATCH_PARENT is -1, so the default holds (-1, -1). These are layout params, not pixel
        // sizes, and must not be treated as dimensions.
        return new WebViewSizes(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }
}
