/*
 * Holds one e2_2 and returns that same object from get.
 */
package app.ads.internal;

import com.google.android.gms.internal.ads.e2_2;

/**
 * Provides the ad state.
 */
public final class AdStateModule extends AdModule {
    public final e2_2 state;

    public AdStateModule(e2_2 state) {
        this.state = state;
    }

    @Override
    public Object get() {
        return state;
    }
}
