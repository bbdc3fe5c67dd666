// Stand-in for an obfuscated Google Mobile Ads SDK internal (not served): a slot for an open ad
// session (q), read and written under its own lock.
package com.google.android.gms.internal.ads;

public class b3_2 {
    public Object q;
}
