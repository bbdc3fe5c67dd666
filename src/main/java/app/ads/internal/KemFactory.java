/*
 * Turns a curve number into an HpkeKem that holds the matching Tink DHKEM id.
 */
package app.ads.internal;

import com.google.crypto.tink.hybrid.HpkeParameters;

/**
 * The NIST curve KEMs: 1 is P-256, 2 P-384, 3 P-521.
 */
public final class KemFactory {

    public static HpkeKem create(int curve) {
        switch (curve) {
            case 1:
                return new HpkeKem(HpkeParameters.KemId.DHKEM_P256_HKDF_SHA256);
            case 2:
                return new HpkeKem(HpkeParameters.KemId.DHKEM_P384_HKDF_SHA384);
            // Any other value, such as 0, 4 or a negative number, falls here and gives P-521.
            default:
                return new HpkeKem(HpkeParameters.KemId.DHKEM_P521_HKDF_SHA512);
        }
    }
}
