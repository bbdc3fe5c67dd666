/*
 * Delegates to GoogleApiAvailabilityLight and returns its ConnectionResult code. 0 is SUCCESS; any
 * other code tells why services are missing, disabled or older than minVersion.
 */
package app.availability;

import android.content.Context;

import com.google.android.gms.common.GoogleApiAvailabilityLight;

/**
 * Whether Google Play services are there at the given version; 0 means they are.
 */
public final class ApiAvailability {
    public static final ApiAvailability instance = new ApiAvailability();

    public int checkAvailability(Context context, int minVersion) {
        return GoogleApiAvailabilityLight.getInstance().isGooglePlayServicesAvailable(context, minVersion);
    }
}
