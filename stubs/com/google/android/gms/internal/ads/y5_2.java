// Stand-in for an obfuscated Google Mobile Ads SDK internal (not served): a result that catches
// the input's failure of the given type and completes with what the fallback (t) makes of it.
package com.google.android.gms.internal.ads;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CompletionException;

import app.ads.internal.PendingResult;

public abstract class y5_2 extends CompletableFuture<Object> {

    public y5_2(PendingResult input, Class type, Object fallback) {
        input.whenComplete((value, error) -> {
            Throwable cause = error instanceof CompletionException ? error.getCause() : error;
            if (cause == null) {
                h(value);
            } else if (!type.isInstance(cause)) {
                completeExceptionally(cause);
            } else {
                try {
                    u(t(fallback, cause));
                } catch (Throwable th) {
                    completeExceptionally(th);
                }
            }
        });
    }

    public abstract Object t(Object fallback, Throwable error) throws Exception;

    public abstract void u(Object result);

    public final void h(Object value) {
        complete(value);
    }
}
