// Stand-in for an obfuscated Google Mobile Ads SDK internal (not served): a counter that starts at the given value.
package com.google.android.gms.internal.ads;

public final class u_2 {
    public int value;

    public u_2(int value) {
        this.value = value;
    }
}
