/*
 * Gives each thread its own AES/GCM/NoPadding Cipher, because a Cipher must not be shared across
 * threads; a lookup failure becomes an IllegalStateException.
 */
package app.ads.internal;

import java.security.GeneralSecurityException;

import com.google.crypto.tink.subtle.EngineFactory;

public final class GcmCipherThreadLocal extends ThreadLocal {
    @Override // java.lang.ThreadLocal
    public final Object initialValue() {
        try {
            return EngineFactory.CIPHER.getInstance("AES/GCM/NoPadding");
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }
}
