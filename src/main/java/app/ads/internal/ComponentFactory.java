/*
 * Empty Marker implementation whose constructor ignores all four arguments.
 */
package app.ads.internal;

public final class ComponentFactory implements Marker {
    public ComponentFactory(KeyDerivation keyDerivation, HpkeKem hpkeKem, HkdfHpkeKdf kdf, Aead aead) {
    }
}
