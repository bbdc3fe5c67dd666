/*
 * Builds Tink's EciesHkdfRecipientKem from the private key once, in the constructor, and exposes
 * it as kem.
 */
package app.ads.internal;

import com.google.crypto.tink.subtle.EciesHkdfRecipientKem;

import java.security.interfaces.ECPrivateKey;

/**
 * The recipient side of ECIES for a private key; Tink derives the keys.
 */
public final class EcKeyHelper {
    public final EciesHkdfRecipientKem kem;

    public EcKeyHelper(ECPrivateKey key) {
        this.kem = new EciesHkdfRecipientKem(key);
    }
}
