/*
 * get returns the RenderOptions given at construction, the same instance each time, as an Object.
 */
package app.ads.internal;

/**
 * Provides the render options.
 */
public final class RenderOptionsModule extends AdModule {
    public final RenderOptions value;

    public RenderOptionsModule(RenderOptions value) {
        this.value = value;
    }

    @Override
    public Object get() {
        return value;
    }
}
