package app.ads.internal;

/**
 * How a key is encoded.
 */
public class KeyFormat {
}
