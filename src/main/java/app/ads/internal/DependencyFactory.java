package app.ads.internal;

/**
 * A provider that builds its dependency from other providers.
 */
public interface DependencyFactory extends DependencyProvider {
}
