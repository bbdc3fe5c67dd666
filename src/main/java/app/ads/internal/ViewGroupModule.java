/*
 * Gives the one ViewGroup it was built with through both provide, typed as ViewGroup, and get,
 * typed as Object for AdModule callers.
 */
package app.ads.internal;

import android.view.ViewGroup;

/**
 * Provides the view group.
 */
public final class ViewGroupModule extends AdModule {
    public final ViewGroup value;

    public ViewGroupModule(ViewGroup value) {
        this.value = value;
    }

    public ViewGroup provide() {
        return value;
    }

    @Override
    public Object get() {
        return value;
    }
}
