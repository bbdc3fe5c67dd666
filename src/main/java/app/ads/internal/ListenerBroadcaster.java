/*
 * Holds a listener set in its superclass and implements AdEventListener by passing each callback
 * to the inherited a0, either as a call object or as a lambda.
 */
package app.ads.internal;

import java.util.Set;

import app.ads.listener.AdEventListener;

public final class ListenerBroadcaster extends com.google.android.gms.internal.ads.z1_2 implements AdEventListener {
    public ListenerBroadcaster(Set listeners) {
        super(listeners);
    }

    /**
     * Every method is synchronized on this broadcaster, so events are handed to a0 one at a time.
     */
    @Override
    public final synchronized void onEvent(int event) {
        a0(new EventCall(event, 3));
    }

    @Override
    public final synchronized void onStarted() {
        // Each lambda casts its argument to AdEventListener and calls the method of the same name
        // on it.
        a0(listener -> ((AdEventListener) listener).onStarted());
    }

    @Override
    public final synchronized void onPaused() {
        a0(listener -> ((AdEventListener) listener).onPaused());
    }

    @Override
    public final synchronized void onResumed() {
        a0(listener -> ((AdEventListener) listener).onResumed());
    }

    @Override
    public final synchronized void onStopped() {
        a0(listener -> ((AdEventListener) listener).onStopped());
    }

    @Override
    public final synchronized void onFinished() {
        a0(listener -> ((AdEventListener) listener).onFinished());
    }
}
