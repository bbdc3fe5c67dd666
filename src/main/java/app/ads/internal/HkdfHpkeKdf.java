/*
 * Maps its MAC algorithm name to a Tink HPKE KDF id. Each call to primitive asks
 * HpkePrimitiveFactory for a new KDF.
 */
package app.ads.internal;

import com.google.crypto.tink.hybrid.HpkeParameters;
import com.google.crypto.tink.hybrid.internal.HpkeKdf;
import com.google.crypto.tink.hybrid.internal.HpkePrimitiveFactory;

/**
 * HKDF over the named HMAC ("HmacSha256", "HmacSha384" or "HmacSha512"); Tink does the work.
 */
public final class HkdfHpkeKdf implements KeyDerivation {
    public final String macAlgorithm;
    public final int kind;

    public HkdfHpkeKdf(String macAlgorithm, int kind) {
        this.macAlgorithm = macAlgorithm;
        this.kind = kind;
    }

    public HpkeKdf primitive() {
        // A null macAlgorithm throws NullPointerException here, because a switch on a String calls
        // hashCode.
        switch (macAlgorithm) {
            case "HmacSha384":
                return HpkePrimitiveFactory.createKdf(HpkeParameters.KdfId.HKDF_SHA384);
            case "HmacSha512":
                return HpkePrimitiveFactory.createKdf(HpkeParameters.KdfId.HKDF_SHA512);
            // Any other name, including "HmacSha256" or an unknown string such as "HmacSha1",
            // gives HKDF_SHA256.
            default:
                return HpkePrimitiveFactory.createKdf(HpkeParameters.KdfId.HKDF_SHA256);
        }
    }
}
