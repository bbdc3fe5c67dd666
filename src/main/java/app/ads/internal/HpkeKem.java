/*
 * Stores a Tink KemId and creates the matching KEM through HpkePrimitiveFactory on each call to
 * primitive, so no primitive is cached.
 */
package app.ads.internal;

import com.google.crypto.tink.hybrid.HpkeParameters;
import com.google.crypto.tink.hybrid.internal.HpkePrimitiveFactory;

import java.security.GeneralSecurityException;

/**
 * An HPKE key encapsulation; Tink does the work.
 */
public class HpkeKem {
    public final HpkeParameters.KemId id;

    /**
     * Package-private, so KemFactory builds the instances from a curve number.
     */
    HpkeKem(HpkeParameters.KemId id) {
        this.id = id;
    }

    public com.google.crypto.tink.hybrid.internal.HpkeKem primitive() throws GeneralSecurityException {
        return HpkePrimitiveFactory.createKem(id);
    }
}
