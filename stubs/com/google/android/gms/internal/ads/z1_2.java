// Stand-in for an obfuscated Google Mobile Ads SDK internal (not served): a set of listeners that
// a0 calls one by one.
package com.google.android.gms.internal.ads;

import java.util.Set;

public class z1_2 {
    private final Set listeners;

    public z1_2(Set listeners) {
        this.listeners = listeners;
    }

    public final void a0(Call call) {
        for (Object listener : listeners) {
            call.a(listener);
        }
    }

    public interface Call {
        void a(Object listener);
    }
}
