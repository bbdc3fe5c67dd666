/*
 * toString returns the name exactly, so the variant prints as that string.
 */
package app.ads.internal;

/**
 * How a key's output is prefixed.
 */
public final class ParametersVariant {
    public final String name;

    public ParametersVariant(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
