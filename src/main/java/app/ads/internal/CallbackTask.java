/*
 * Specializes y5_2 so that t hands the error to the supplied ErrorFallback and u passes the result
 * on to h.
 */
package app.ads.internal;

public final class CallbackTask extends com.google.android.gms.internal.ads.y5_2 {
    public CallbackTask(PendingResult input, Class cls, ErrorFallback fallback) {
        super(input, cls, fallback);
    }

    @Override
    public final Object t(Object fallback, Throwable error) {
        return ((ErrorFallback) fallback).apply(error);
    }

    @Override
    public final void u(Object result) {
        h(result);
    }
}
