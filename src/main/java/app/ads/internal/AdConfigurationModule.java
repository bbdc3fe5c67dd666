/*
 * provide returns the configuration typed, and get returns the same object untyped for
 * DependencyProvider callers.
 */
package app.ads.internal;

/**
 * Provides the configuration.
 */
public final class AdConfigurationModule extends AdModule {
    public final AdConfiguration value;

    public AdConfigurationModule(AdConfiguration value) {
        this.value = value;
    }

    public AdConfiguration provide() {
        return value;
    }

    @Override
    public Object get() {
        return value;
    }
}
