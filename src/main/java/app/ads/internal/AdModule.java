package app.ads.internal;

/**
 * A module of an ad component: provides one of its dependencies.
 */
public abstract class AdModule implements DependencyProvider {
}
