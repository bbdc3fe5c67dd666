/*
 * When a is invoked, casts its argument to AdEventListener and passes it the stored event code;
 * any other listener type fails with ClassCastException.
 */
package app.ads.internal;

import com.google.android.gms.internal.ads.z1_2;

import app.ads.listener.AdEventListener;

/**
 * Tells a listener an event code.
 */
public final class EventCall implements z1_2.Call {
    public final int event;
    public final int kind;

    public EventCall(int event, int kind) {
        this.event = event;
        this.kind = kind;
    }

    @Override
    public void a(Object listener) {
        ((AdEventListener) listener).onEvent(event);
    }
}
