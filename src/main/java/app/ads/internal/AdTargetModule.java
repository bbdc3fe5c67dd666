/*
 * Holds the ad unit string. provide and get return the same instance, typed and untyped.
 */
package app.ads.internal;

/**
 * Provides the ad unit.
 */
public final class AdTargetModule extends AdModule {
    public final String value;

    public AdTargetModule(String value) {
        this.value = value;
    }

    public String provide() {
        return value;
    }

    @Override
    public Object get() {
        return value;
    }
}
