/*
 * As in the settings module, get returns the ModuleHolder itself rather than anything it holds.
 */
package app.ads.internal;

/**
 * Provides the ad's web view, through its holder.
 */
public final class AdViewModule extends AdModule {
    public final ModuleHolder holder;

    public AdViewModule(ModuleHolder holder) {
        this.holder = holder;
    }

    @Override
    public Object get() {
        return holder;
    }
}
