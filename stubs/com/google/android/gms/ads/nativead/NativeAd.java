// Stand-in for the Google Mobile Ads SDK's NativeAd (the SDK is not served); the ad SDK
// stand-in gives it its members.
package com.google.android.gms.ads.nativead;

public abstract class NativeAd {
}
