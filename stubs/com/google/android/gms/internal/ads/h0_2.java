// Stand-in for an obfuscated Google Mobile Ads SDK internal (not served): a listener told two
// strings.
package com.google.android.gms.internal.ads;

public interface h0_2 {
    void w(String first, String second);
}
