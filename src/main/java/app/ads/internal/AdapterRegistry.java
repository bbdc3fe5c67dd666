package app.ads.internal;

/**
 * The mediation adapters by name.
 */
public final class AdapterRegistry {
}
