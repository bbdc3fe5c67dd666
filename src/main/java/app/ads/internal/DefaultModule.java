/*
 * Holds only an int kind, fixed at construction, and provides nothing itself.
 */
package app.ads.internal;

/**
 * A module with the defaults of an ad component.
 */
public final class DefaultModule {
    public final int kind;

    public DefaultModule(int kind) {
        this.kind = kind;
    }
}
