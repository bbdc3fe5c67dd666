/*
 * kind is fixed at construction and is the only thing this class stores.
 */
package app.ads.internal;

/**
 * Base of the SDK's ad components; kind tells them apart.
 */
public abstract class AdComponentBase {
    public final int kind;

    public AdComponentBase(int kind) {
        this.kind = kind;
    }
}
