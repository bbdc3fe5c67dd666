/*
 * Wraps a MeasurementHost in a final field, giving the measurement API one entry over it.
 */
package app.measurement;

import com.google.android.gms.measurement.internal.MeasurementHost;

/**
 * The measurement API's entry, over its host.
 */
public final class MeasurementProxy {
    public final MeasurementHost host;

    public MeasurementProxy(MeasurementHost host) {
        this.host = host;
    }
}
