package app.ads.internal;

/**
 * Supplies one dependency.
 */
public interface DependencyFactory {
    Object get();
}
