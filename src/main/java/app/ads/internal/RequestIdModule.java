/*
 * get returns the request id string given at construction, narrowed to String.
 */
package app.ads.internal;

/**
 * Provides the request id.
 */
public final class RequestIdModule extends AdModule {
    public final String value;

    public RequestIdModule(String value) {
        this.value = value;
    }

    @Override
    public String get() {
        return value;
    }
}
