/*
 * A subclass fixes the HPKE AEAD id. Each call to primitive asks Tink's HpkePrimitiveFactory for
 * an HpkeAead with that id, and a GeneralSecurityException from the factory passes through to the
 * caller.
 */
package app.ads.internal;

import com.google.crypto.tink.hybrid.HpkeParameters;
import com.google.crypto.tink.hybrid.internal.HpkeAead;
import com.google.crypto.tink.hybrid.internal.HpkePrimitiveFactory;

import java.security.GeneralSecurityException;

/**
 * An HPKE AEAD; Tink does the sealing and opening.
 */
public abstract class Aead {
    public final HpkeParameters.AeadId id;

    Aead(HpkeParameters.AeadId id) {
        this.id = id;
    }

    public HpkeAead primitive() throws GeneralSecurityException {
        return HpkePrimitiveFactory.createAead(id);
    }
}
