// Stand-in for the Google Mobile Ads SDK's MediaContent (the SDK is not served).
package com.google.android.gms.ads;

public interface MediaContent {
}
