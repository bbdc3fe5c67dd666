/*
 * get returns the ModuleHolder itself, not its target field, so callers read the target off the
 * holder.
 */
package app.ads.internal;

/**
 * Provides the render target, through its holder.
 */
public final class RenderTargetModule extends AdModule {
    public final ModuleHolder holder;

    public RenderTargetModule(ModuleHolder holder) {
        this.holder = holder;
    }

    @Override
    public Object get() {
        return holder;
    }
}
