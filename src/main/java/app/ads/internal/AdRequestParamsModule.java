/*
 * Holds one zzl request. provide returns it typed and get returns it untyped; both give the same
 * object.
 */
package app.ads.internal;

import com.google.android.gms.ads.internal.client.zzl;

/**
 * Provides the ad request.
 */
public final class AdRequestParamsModule extends AdModule {
    public final zzl value;

    public AdRequestParamsModule(zzl value) {
        this.value = value;
    }

    public zzl provide() {
        return value;
    }

    @Override
    public Object get() {
        return value;
    }
}
