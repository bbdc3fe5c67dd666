/*
 * The name is the variant's only state and is what toString prints. The constructor is
 * package-private, so only this package makes variants.
 */
package app.ads.internal;

/**
 * One of the AEAD variants the flags choose between.
 */
public final class AeadVariant {
    public final String name;

    AeadVariant(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
