/*
 * Selects the CHACHA20_POLY1305 AEAD identifier of Tink's HPKE by passing it to the Aead base
 * constructor.
 */
package app.ads.internal;

import com.google.crypto.tink.hybrid.HpkeParameters;

/**
 * ChaCha20-Poly1305.
 */
public final class ChaChaPolyAead extends Aead {

    public ChaChaPolyAead() {
        super(HpkeParameters.AeadId.CHACHA20_POLY1305);
    }
}
