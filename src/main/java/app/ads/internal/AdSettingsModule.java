/*
 * get returns the ModuleHolder itself rather than anything read from it.
 */
package app.ads.internal;

/**
 * Provides the ad settings, through its holder.
 */
public final class AdSettingsModule extends AdModule {
    public final ModuleHolder holder;

    public AdSettingsModule(ModuleHolder holder) {
        this.holder = holder;
    }

    @Override
    public Object get() {
        return holder;
    }
}
