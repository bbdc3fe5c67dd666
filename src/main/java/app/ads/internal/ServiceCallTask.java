/*
 * Carries one conditional user property query for the measurement service as a Runnable. The two
 * public constructors pick how the answer comes back. One takes a BundleReceiver and leaves the
 * reference null; the other takes an AtomicReference and leaves the receiver null. Both go through
 * the private constructor, and run stamps the client's last-use time through markServiceUsed.
 */
package app.ads.internal;

import java.util.concurrent.atomic.AtomicReference;

import app.binder.BundleReceiver;
import app.measurement.AppInfo;
import app.measurement.ServiceClient;

/**
 * A call on the measurement service for the conditional user properties of an origin and name,
 * answered through a receiver or a reference.
 */
public final class ServiceCallTask implements Runnable {
    public final ServiceClient client;
    public final AtomicReference reference;
    public final String origin;
    public final String name;
    public final AppInfo appInfo;
    public final BundleReceiver receiver;

    public ServiceCallTask(ServiceClient client, String origin, String name, AppInfo appInfo, BundleReceiver receiver) {
        this(client, null, origin, name, appInfo, receiver);
    }

    public ServiceCallTask(ServiceClient client, AtomicReference reference, String origin, String name, AppInfo appInfo) {
        this(client, reference, origin, name, appInfo, null);
    }

    /**
     * Through the public constructors, one of reference and receiver is always null. A reader can
     * therefore tell the answer path by which of the two is set.
     */
    private ServiceCallTask(ServiceClient client, AtomicReference reference, String origin, String name, AppInfo appInfo, BundleReceiver receiver) {
        this.client = client;
        this.reference = reference;
        this.origin = origin;
        this.name = name;
        this.appInfo = appInfo;
        this.receiver = receiver;
    }

    @Override
    public void run() {
        client.markServiceUsed();
    }
}
