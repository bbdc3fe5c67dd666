package app.ads.internal;

/**
 * Stand-in for the Google Mobile Ads SDK's debug-logging flag (the SDK is not served): a is the
 * flag, j() its value, off as the SDK ships it.
 */
public final class nh {
    public static final nh a = new nh(false);

    private final Object value;

    public nh(Object value) {
        this.value = value;
    }

    public Object j() {
        return value;
    }
}
