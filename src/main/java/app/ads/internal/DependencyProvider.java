/*
 * Has one method: get returns the dependency, typed only as Object.
 */
package app.ads.internal;

/**
 * Supplies one dependency.
 */
public interface DependencyProvider {
    Object get();
}
