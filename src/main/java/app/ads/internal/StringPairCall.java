/*
 * Applies one call to a listener: a casts the listener to h0_2 and passes first and then second. A
 * listener of any other type makes it throw ClassCastException. kind is set by the constructor
 * alongside the strings.
 */
package app.ads.internal;

import com.google.android.gms.internal.ads.h0_2;
import com.google.android.gms.internal.ads.z1_2;

/**
 * Tells a listener two strings.
 */
public final class StringPairCall implements z1_2.Call {
    public final String first;
    public final String second;
    public final int kind;

    public StringPairCall(String first, String second, int kind) {
        this.first = first;
        this.second = second;
        this.kind = kind;
    }

    @Override
    public void a(Object listener) {
        ((h0_2) listener).w(first, second);
    }
}
