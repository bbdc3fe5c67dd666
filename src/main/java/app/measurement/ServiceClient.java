/*
 * Runs a task at once when service is set, and otherwise adds it to pending. checkOnWorkerThread
 * and checkInitialized let callers fail fast with IllegalStateException. getAppInfo reads the
 * package name through host.a.
 */
package app.measurement;

import android.os.Looper;

import com.google.android.gms.measurement.internal.MeasurementHost;

import java.util.ArrayList;
import java.util.List;

/**
 * The connection to the measurement service: runs calls on it, or keeps them until it is there.
 */
public final class ServiceClient {
    public final MeasurementHost host;
    public MeasurementService service;
    public long lastUsedMillis;
    public final List<Runnable> pending = new ArrayList<>();

    public ServiceClient(MeasurementHost host) {
        this.host = host;
    }

    public void markServiceUsed() {
        // Wall-clock time, so the stamp moves if the device clock is changed.
        lastUsedMillis = System.currentTimeMillis();
    }

    public void checkOnWorkerThread() {
        // Compares loopers, not threads: any thread with no looper or with another looper passes.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            throw new IllegalStateException("Call expected from worker thread");
        }
    }

    public void checkInitialized() {
        if (host.a == null) {
            throw new IllegalStateException("Not initialized");
        }
    }

    public void runOnService(Runnable task) {
        if (service != null) {
            task.run();
        } else {
            // Tasks wait in arrival order in a plain ArrayList that takes no lock.
            pending.add(task);
        }
    }

    public AppInfo getAppInfo(boolean withUserProperties) {
        // host.a must be set, which is what checkInitialized checks; otherwise this throws
        // NullPointerException.
        return new AppInfo(host.a.getPackageName(), withUserProperties);
    }
}
