/*
 * Holds one l1_2, made once when the class loads and shared through instance.
 */
package adservices;

import com.google.android.gms.internal.ads.l1_2;

/**
 * The SDK's shared services.
 */
public final class AdServices {
    public static final AdServices instance = new AdServices();

    public final l1_2 webViewFactory = new l1_2();
}
