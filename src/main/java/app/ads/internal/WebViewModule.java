/*
 * get returns the holder itself rather than a web view, so a caller must go through ModuleHolder
 * to reach it.
 */
package app.ads.internal;

/**
 * Provides the web view, through its holder.
 */
public final class WebViewModule extends AdModule {
    public final ModuleHolder holder;

    public WebViewModule(ModuleHolder holder) {
        this.holder = holder;
    }

    @Override
    public Object get() {
        return holder;
    }
}
