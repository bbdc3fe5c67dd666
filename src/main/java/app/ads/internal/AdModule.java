package app.ads.internal;

/**
 * The module an ad component's dependencies come from.
 */
public class AdModule {
}
