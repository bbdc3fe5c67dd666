/*
 * Two flag-name strings that serve as lookup keys for whatever reads the flags.
 */
package app.ads.internal;

/**
 * Keys of the SDK's feature flags.
 */
public final class ConfigKeys {
    public static final String usePreferredVariant = "aead_use_preferred_variant";
    public static final String useSecondaryVariant = "aead_use_secondary_variant";
}
