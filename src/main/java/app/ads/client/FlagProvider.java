/*
 * Keeps one map of flags keyed by ConfigKeys names. The constructor runs once, for instance, so
 * both flags are false before anyone can read them. ConcurrentHashMap rejects null keys and
 * values.
 */
package app.ads.client;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import app.ads.internal.ConfigKeys;

/**
 * The SDK's feature flags by key; both AEAD variant flags start off.
 */
public final class FlagProvider {
    public static final FlagProvider instance = new FlagProvider();

    public final Map<String, Object> flags = new ConcurrentHashMap<>();

    private FlagProvider() {
        flags.put(ConfigKeys.usePreferredVariant, false);
        flags.put(ConfigKeys.useSecondaryVariant, false);
    }
}
