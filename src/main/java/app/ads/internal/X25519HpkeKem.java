/*
 * Fixes the KEM id to DHKEM_X25519_HKDF_SHA256 in the super call and keeps the HKDF that this KEM
 * runs over.
 */
package app.ads.internal;

import com.google.crypto.tink.hybrid.HpkeParameters;

/**
 * The X25519 KEM over the given HKDF.
 */
public final class X25519HpkeKem extends HpkeKem {
    public final HkdfHpkeKdf kdf;

    public X25519HpkeKem(HkdfHpkeKdf kdf) {
        super(HpkeParameters.KemId.DHKEM_X25519_HKDF_SHA256);
        this.kdf = kdf;
    }
}
