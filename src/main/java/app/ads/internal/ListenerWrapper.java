package app.ads.internal;

import java.util.Set;

/**
 * Calls on one instance are serialized by synchronized. Both strings are forwarded as given.
 */
public final class ListenerWrapper extends com.google.android.gms.internal.ads.z1_2
        implements com.google.android.gms.internal.ads.h0_2 {
    public ListenerWrapper(Set set) {
        super(set);
    }

    @Override // com.google.android.gms.internal.ads.h0_2
    public final synchronized void w(String str, String str2) {
        a0(new w51(str, str2, 2));
    }
}
