package app.ads.internal;

/**
 * The configuration an ad component's modules share.
 */
public class ModuleConfig {
}
