// Stand-in for an obfuscated Google Mobile Ads SDK internal (not served): makes a new ad web view
// for a context; the other settings are not used here.
package com.google.android.gms.internal.ads;

import android.content.Context;
import android.webkit.WebView;

import androidx.appcompat.widget.s_2;

public class l1_2 {

    public static j1_2 a(Context context, Object size, String html, boolean first, boolean second, Object measurement,
            Object third, zzbzg versionInfo, Object fourth, Object fifth, s_2 helper, x_2 reports, Object sixth, Object seventh) {
        return new zzcex(new WebView(context));
    }
}
