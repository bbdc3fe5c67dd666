package app.ads.internal;

/**
 * A key derivation function of an HPKE suite.
 */
public interface KeyDerivation {
}
