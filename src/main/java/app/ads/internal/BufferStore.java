/*
 * Holds only the Context given to its constructor and computes nothing.
 */
package app.ads.internal;

import android.content.Context;

/**
 * The SDK's byte buffers, kept per app.
 */
public final class BufferStore {
    public final Context context;

    public BufferStore(Context context) {
        this.context = context;
    }
}
