/*
 * DependencyFactory whose get always returns null and which ignores its constructor arguments.
 */
package app.ads.internal;

public final class NullProvider implements DependencyFactory {
    public NullProvider(AdModule module, int i) {
    }

    @Override
    public final Object get() {
        return null;
    }
}
