// Stand-in for MoPub's MraidBridge (not served): tells the ad's web view about the ad's state,
// each call one line of script for the MRAID bridge (h supports, i placement type, g view state,
// j viewability; e runs the given script).
package com.mopub.mraid;

import android.content.Context;
import android.webkit.WebView;

public class MraidBridge {
    public MraidWebView c;

    public void h(boolean sms, boolean tel, boolean calendar, boolean storePicture, boolean inlineVideo) {
        e("mraidbridge.setSupports(" + sms + "," + tel + "," + calendar + "," + storePicture + "," + inlineVideo + ")");
    }

    public void i(String placementType) {
        e("mraidbridge.setPlacementType('" + placementType + "')");
    }

    public void g(String viewState) {
        e("mraidbridge.setState('" + viewState + "')");
    }

    public void j(boolean viewable) {
        e("mraidbridge.setIsViewable(" + viewable + ")");
    }

    public void e(String script) {
        if (c != null) {
            c.loadUrl("javascript:" + script);
        }
    }

    public static class MraidWebView extends WebView {
        public boolean viewable;

        public MraidWebView(Context context) {
            super(context);
        }

        public boolean isMraidViewable() {
            return viewable;
        }
    }
}
