// Stand-in for the Google Analytics for Firebase SDK's dynamite service (not served): holds its
// measurement host (q).
package com.google.android.gms.measurement.internal;

public final class AppMeasurementDynamiteService {
    public final MeasurementHost q;

    public AppMeasurementDynamiteService(MeasurementHost host) {
        this.q = host;
    }
}
