package app.ads.internal;

/**
 * The mediation settings of an ad unit.
 */
public final class MediationConfig {
}
