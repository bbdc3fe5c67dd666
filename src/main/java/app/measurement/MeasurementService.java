/*
 * Returns the event bundled as bytes for the given app id. Because the call crosses a binder, it
 * can throw RemoteException.
 */
package app.measurement;

import android.os.RemoteException;

import com.google.android.gms.measurement.internal.zzaw;

/**
 * The measurement service: bundles an event for sending.
 */
public interface MeasurementService {
    byte[] sendEventForBundle(zzaw event, String appId) throws RemoteException;
}
