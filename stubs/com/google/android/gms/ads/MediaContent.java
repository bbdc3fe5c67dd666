// Stand-in for the Google Mobile Ads SDK: a native ad's media; the stand-in's blank ads have none.
package com.google.android.gms.ads;

public interface MediaContent {
}
