/*
 * An immutable triple of integer HPKE suite identifiers. The getters return them as given, with no
 * check that each one names a known algorithm.
 */
package app.ads.internal;

/**
 * The identifiers of an HPKE suite: KEM, KDF and AEAD.
 */
public final class HpkeParams {
    private final int kemId;
    private final int kdfId;
    private final int aeadId;

    public HpkeParams(int kemId, int kdfId, int aeadId) {
        this.kemId = kemId;
        this.kdfId = kdfId;
        this.aeadId = aeadId;
    }

    public int getKemId() {
        return kemId;
    }

    public int getKdfId() {
        return kdfId;
    }

    public int getAeadId() {
        return aeadId;
    }
}
