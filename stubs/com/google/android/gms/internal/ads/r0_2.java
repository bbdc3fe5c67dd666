// Stand-in for an obfuscated Google Mobile Ads SDK internal (not served): the SDK's crash
// reporter for an app; b logs the failure with the call it came from.
package com.google.android.gms.internal.ads;

import android.content.Context;
import android.util.Log;

public final class r0_2 {
    private static r0_2 instance;

    public static synchronized r0_2 a(Context context) {
        if (instance == null) {
            instance = new r0_2();
        }
        return instance;
    }

    public void b(Throwable error, String call) {
        Log.e("Ads", call, error);
    }
}
