// Stand-in for an obfuscated Google Analytics for Firebase SDK internal (not served): the
// measurement utils of a host (a); makes events and answers a bundle receiver with bytes.
package com.google.android.gms.measurement.internal;

import android.os.Bundle;

import app.binder.BundleReceiver;

public final class e_2 {
    public final MeasurementHost a;

    public e_2(MeasurementHost host) {
        this.a = host;
    }

    public zzaw createEvent(String name, String origin, Bundle params, String source, long timeMillis, boolean first, boolean second) {
        return new zzaw(name, params == null ? new Bundle() : new Bundle(params), source, timeMillis);
    }

    public void G(BundleReceiver receiver, byte[] data) {
        Bundle bundle = new Bundle();
        bundle.putByteArray("r", data);
        receiver.send(bundle);
    }
}
