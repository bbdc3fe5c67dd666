/*
 * Holds three fixed variants, compared by reference because AeadVariant doesn't override equals,
 * and one BackgroundExecutor shared by every user.
 */
package app.ads.internal;

/**
 * The AEAD variants, and the SDK's shared background executor.
 */
public final class AeadVariants {
    public static final AeadVariant preferred = new AeadVariant("preferred");
    public static final AeadVariant secondary = new AeadVariant("secondary");
    public static final AeadVariant standard = new AeadVariant("standard");
    public static final BackgroundExecutor executor = new BackgroundExecutor();
}
