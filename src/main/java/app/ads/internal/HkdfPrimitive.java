package app.ads.internal;

import com.google.crypto.tink.hybrid.HpkeParameters;

/**
 * The X25519 KEM over the given HKDF.
 */
public final class HkdfPrimitive extends HpkeKem {
    public final HmacParams kdf;

    public HkdfPrimitive(HmacParams kdf) {
        super(HpkeParameters.KemId.DHKEM_X25519_HKDF_SHA256);
        this.kdf = kdf;
    }
}
