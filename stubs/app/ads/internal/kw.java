package app.ads.internal;

import android.util.Log;

/**
 * Stand-in for the Google Mobile Ads SDK's debug logger (the SDK is not served): b logs a message.
 */
public final class kw {
    public static void b(String message) {
        Log.d("Ads", message);
    }
}
