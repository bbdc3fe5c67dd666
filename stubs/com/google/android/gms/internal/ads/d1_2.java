// Stand-in for an obfuscated Google Mobile Ads SDK internal (not served): a result set once,
// with a value (a) or a failure (b).
package com.google.android.gms.internal.ads;

import java.util.concurrent.CompletableFuture;

public class d1_2 extends CompletableFuture<Object> {

    public void a(Object value) {
        complete(value);
    }

    public void b(Throwable error) {
        completeExceptionally(error);
    }
}
