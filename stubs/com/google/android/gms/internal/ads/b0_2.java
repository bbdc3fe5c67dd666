// Stand-in for an obfuscated Google Mobile Ads SDK internal (not served): the index check.
package com.google.android.gms.internal.ads;

import java.util.Objects;

public final class b0_2 {

    public static int b(int index, int size) {
        return Objects.checkIndex(index, size);
    }
}
