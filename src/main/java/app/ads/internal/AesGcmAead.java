/*
 * Maps a key length to Tink's AES-GCM HPKE id.
 */
package app.ads.internal;

import com.google.crypto.tink.hybrid.HpkeParameters;

import java.security.InvalidAlgorithmParameterException;

/**
 * AES-GCM with a 16 or 32-byte key.
 */
public final class AesGcmAead extends Aead {

    /**
     * The id is picked before the check runs. A length of 16 gives AES-128-GCM and 32 gives
     * AES-256-GCM. Any other length, such as 24, ends in InvalidAlgorithmParameterException.
     */
    public AesGcmAead(int keyLength) throws InvalidAlgorithmParameterException {
        super(keyLength == 16 ? HpkeParameters.AeadId.AES_128_GCM : HpkeParameters.AeadId.AES_256_GCM);
        if (keyLength != 16 && keyLength != 32) {
            throw new InvalidAlgorithmParameterException("Unsupported key length: " + keyLength);
        }
    }
}
