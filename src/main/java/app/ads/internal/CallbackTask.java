package app.ads.internal;

/**
 * Pairs a pending result with an ErrorFallback that can turn a failure into a value.
 */
public final class CallbackTask extends com.google.android.gms.internal.ads.y5_2 {
    public CallbackTask(PendingResult input, Class cls, ErrorFallback fallback) {
        super(input, cls, fallback);
    }

    @Override
    public final Object t(Object obj, Throwable th) {
        // The fallback receives the throwable, and whatever it returns becomes the result.
        return ((ErrorFallback) obj).apply(th);
    }

    @Override
    public final void u(Object obj) {
        h(obj);
    }
}
