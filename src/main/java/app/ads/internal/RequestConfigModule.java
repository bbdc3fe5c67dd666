/*
 * provide and get both return the request configuration exactly as given, typed only as Object.
 */
package app.ads.internal;

/**
 * Provides the request configuration.
 */
public final class RequestConfigModule extends AdModule {
    public final Object value;

    public RequestConfigModule(Object value) {
        this.value = value;
    }

    public Object provide() {
        return value;
    }

    @Override
    public Object get() {
        return value;
    }
}
