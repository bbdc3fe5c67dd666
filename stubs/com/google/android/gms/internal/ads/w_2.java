// Stand-in for an obfuscated Google Mobile Ads SDK internal (not served): closes a cache
// connection.
package com.google.android.gms.internal.ads;

public final class w_2 {

    public static void a(Object connection) {
        if (connection instanceof AutoCloseable) {
            try {
                ((AutoCloseable) connection).close();
            } catch (Exception e) {
                // a connection that fails to close is gone all the same
            }
        }
    }
}
