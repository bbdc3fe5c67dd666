// Stand-in for the Google Analytics for Firebase SDK's measurement host (not served): the app's
// context (a), its log (y), utils (A) and service client (v).
package com.google.android.gms.measurement.internal;

import android.content.Context;
import android.util.Log;

import app.measurement.ServiceClient;

public final class MeasurementHost {
    public final Context a;
    private final Logs logs = new Logs();
    private final e_2 utils = new e_2(this);
    private final ServiceClient client = new ServiceClient(this);

    public MeasurementHost(Context context) {
        this.a = context;
    }

    public Logs y() {
        return logs;
    }

    public e_2 A() {
        return utils;
    }

    public ServiceClient v() {
        return client;
    }

    // f logs errors, i warnings.
    public static final class Logs {
        public final Channel f = new Channel(Log.ERROR);
        public final Channel i = new Channel(Log.WARN);
    }

    public static final class Channel {
        private final int priority;

        Channel(int priority) {
            this.priority = priority;
        }

        public void c(String message) {
            Log.println(priority, "Measurement", message);
        }

        public void d(String message, Object value) {
            Log.println(priority, "Measurement", message + ": " + value);
        }
    }
}
