/*
 * provide and get return the same Context. provide is typed, while get widens it to Object for
 * generic callers.
 */
package app.ads.internal;

import android.content.Context;

/**
 * Provides the context.
 */
public final class ContextModule extends AdModule {
    public final Context value;

    public ContextModule(Context value) {
        this.value = value;
    }

    public Context provide() {
        return value;
    }

    @Override
    public Object get() {
        return value;
    }
}
