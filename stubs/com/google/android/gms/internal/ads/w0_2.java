// Stand-in for an obfuscated Google Mobile Ads SDK internal (not served): a retry budget.
package com.google.android.gms.internal.ads;

public final class w0_2 {
    public final int retries;

    public w0_2(int retries) {
        this.retries = retries;
    }
}
