/*
 * Provides one fixed response through AdModule.get: the value given to the constructor comes back
 * on every call.
 */
package app.ads.internal;

import com.google.android.gms.internal.ads.x1_2;

/**
 * Provides the ad response.
 */
public final class ResponseModule extends AdModule {
    public final x1_2 value;

    public ResponseModule(x1_2 value) {
        this.value = value;
    }

    @Override
    public x1_2 get() {
        return value;
    }
}
