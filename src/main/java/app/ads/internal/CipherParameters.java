package app.ads.internal;

/**
 * The parameters of a cipher key.
 */
public abstract class CipherParameters {
}
