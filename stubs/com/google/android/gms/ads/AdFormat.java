// Stand-in for the Google Mobile Ads SDK's AdFormat (not served), named as a type only.
package com.google.android.gms.ads;

public enum AdFormat {
}
