// Stand-in for the Google Mobile Ads SDK (not served, and the ad service is not rebuilt): an ad
// request carries nothing here.
package com.google.android.gms.ads;

public class AdRequest {
    protected AdRequest(Builder builder) {
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest(this);
        }
    }
}
