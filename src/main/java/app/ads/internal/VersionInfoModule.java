/*
 * Returns the same version info from provide, typed as zzbzg, and from get, typed as Object for
 * AdModule callers.
 */
package app.ads.internal;

import com.google.android.gms.internal.ads.zzbzg;

/**
 * Provides the SDK version info.
 */
public final class VersionInfoModule extends AdModule {
    public final zzbzg value;

    public VersionInfoModule(zzbzg value) {
        this.value = value;
    }

    public zzbzg provide() {
        return value;
    }

    @Override
    public Object get() {
        return value;
    }
}
