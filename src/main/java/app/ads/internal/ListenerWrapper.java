/*
 * Holds a listener set in its superclass and implements h0_2's w by passing both strings to a0
 * inside a StringPairCall, synchronized on this object.
 */
package app.ads.internal;

import java.util.Set;

public final class ListenerWrapper extends com.google.android.gms.internal.ads.z1_2
        implements com.google.android.gms.internal.ads.h0_2 {
    public ListenerWrapper(Set listeners) {
        super(listeners);
    }

    @Override // com.google.android.gms.internal.ads.h0_2
    public final synchronized void w(String first, String second) {
        a0(new StringPairCall(first, second, 2));
    }
}
