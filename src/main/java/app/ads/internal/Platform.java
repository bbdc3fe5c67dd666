/*
 * Reads Build.VERSION.SDK_INT once, when the class initializes.
 */
package app.ads.internal;

import android.os.Build;

/**
 * The device's API level.
 */
public final class Platform {
    public static final int SDK_INT = Build.VERSION.SDK_INT;
}
