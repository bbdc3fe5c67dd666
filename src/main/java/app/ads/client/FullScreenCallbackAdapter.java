/*
 * Adapts full-screen content events onto an a_3 callback held in a public field. Clicks,
 * dismissals and impressions are each passed to one of the callback's methods. Showing and flag
 * changes forward nothing and only check that the callback is non-null.
 */
package app.ads.client;

import java.util.Objects;

public final class FullScreenCallbackAdapter extends FullScreenCallbackBase {

    public final com.google.android.gms.ads.a_2.a_3 callback;

    public FullScreenCallbackAdapter(com.google.android.gms.ads.a_2.a_3 callback) {
        this.callback = callback;
    }

    @Override
    public final void onAdClicked() {
        this.callback.a();
    }

    @Override
    public final void onAdShowed() {
        // Nothing is forwarded here. The check throws NullPointerException if the callback is
        // null.
        Objects.requireNonNull(this.callback);
    }

    @Override
    public final void onAdDismissed() {
        this.callback.b();
    }

    @Override
    public final void onAdImpression() {
        this.callback.c();
    }

    @Override
    public final void onFlagChanged(boolean flag) {
        // The flag value is ignored.
        Objects.requireNonNull(this.callback);
    }
}
