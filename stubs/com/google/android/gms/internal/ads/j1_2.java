// Stand-in for an obfuscated Google Mobile Ads SDK internal (not served): an ad's web view; Y() gives the view.
package com.google.android.gms.internal.ads;

import android.webkit.WebView;

public interface j1_2 {
    WebView Y();
}
