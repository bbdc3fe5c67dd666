/*
 * Value object for AES-GCM settings that holds a key size and variant, with the IV fixed at 12
 * bytes and the tag at 16 bytes.
 */
package app.ads.internal;

import java.util.Arrays;

public final class AesGcmParameters extends CipherParameters {
    public final int keySize;
    public final ParametersVariant variant;

    public AesGcmParameters(int keySize, ParametersVariant variant) {
        this.keySize = keySize;
        this.variant = variant;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof AesGcmParameters) {
            AesGcmParameters aesGcmParameters = (AesGcmParameters) obj;
            // Only key size and variant are compared, and the variant by reference.
            if (aesGcmParameters.keySize == this.keySize && aesGcmParameters.variant == this.variant) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // IV and tag sizes are constants, so they add the same amount to every hash.
        return Arrays.hashCode(new Object[]{this.keySize, 12, 16, this.variant});
    }

    public final String toString() {
        return "AesGcm Parameters (variant: " + this.variant + ", 12-byte IV, 16-byte tag, and " + this.keySize + "-byte key)";
    }
}
