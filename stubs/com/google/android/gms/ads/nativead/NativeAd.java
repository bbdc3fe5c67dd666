// Stand-in for the Google Mobile Ads SDK: a blank native ad with text assets only. Its impression
// (recordImpression, as a NativeAdView records it) is paid with a fixed value.
package com.google.android.gms.ads.nativead;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.MediaContent;
import com.google.android.gms.ads.OnPaidEventListener;

public class NativeAd {
    private OnPaidEventListener paidEventListener;

    public String getHeadline() {
        return "Sample ad";
    }

    public String getBody() {
        return "An ad from the ad stand-in";
    }

    public String getCallToAction() {
        return "Open";
    }

    public Image getIcon() {
        return null;
    }

    public MediaContent getMediaContent() {
        return null;
    }

    public void setOnPaidEventListener(OnPaidEventListener listener) {
        paidEventListener = listener;
    }

    public boolean recordImpression(Bundle bundle) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (paidEventListener != null) paidEventListener.onPaidEvent(AdValue.zza(1, "USD", 1000L));
        });
        return true;
    }

    /**
     * This does nothing, unlike the SDK's destroy, which releases the ad. The paid listener stays
     * set, so a later recordImpression still pays.
     */
    public void destroy() {
    }

    public abstract static class Image {
        public abstract Drawable getDrawable();
    }

    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd ad);
    }
}
