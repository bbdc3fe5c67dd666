/*
 * provide returns the identifier string typed, and get returns the same string as Object for
 * generic callers.
 */
package app.ads.internal;

/**
 * Provides the identifier.
 */
public final class IdentifierModule extends AdModule {
    public final String value;

    public IdentifierModule(String value) {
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
