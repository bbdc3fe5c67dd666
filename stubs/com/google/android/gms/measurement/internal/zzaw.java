// Stand-in for the Google Analytics for Firebase SDK's internal event parcel (not served): name,
// parameters, origin and time.
package com.google.android.gms.measurement.internal;

import android.os.Bundle;

public final class zzaw {
    public final String name;
    public final Bundle params;
    public final String origin;
    public final long timeMillis;

    public zzaw(String name, Bundle params, String origin, long timeMillis) {
        this.name = name;
        this.params = params;
        this.origin = origin;
        this.timeMillis = timeMillis;
    }
}
