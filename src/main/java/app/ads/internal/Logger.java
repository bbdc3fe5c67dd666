/*
 * Sends every message through android.util.Log under the single tag "Ads", so filtering on that
 * tag shows all of them.
 */
package app.ads.internal;

import android.util.Log;

/**
 * The ad SDK pieces' log: w for warnings, e for errors, each with its cause.
 */
public final class Logger {
    private static final String TAG = "Ads";

    public static void w(String message, Throwable cause) {
        Log.w(TAG, message, cause);
    }

    public static void e(String message, Throwable cause) {
        Log.e(TAG, message, cause);
    }
}
