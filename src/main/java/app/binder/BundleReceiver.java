/*
 * ServiceCallTask uses this as one of its two answer paths; the other is an AtomicReference.
 */
package app.binder;

import android.os.Bundle;

/**
 * Receives a bundle, the answer to a call on the measurement service.
 */
public interface BundleReceiver {
    void send(Bundle bundle);
}
