/*
 * Keeps a response next to its parsed form. Both are final and taken as given, and parsed is
 * untyped, so readers cast it.
 */
package app.ads.internal;

import com.google.android.gms.internal.ads.x1_2;

/**
 * An ad response and its parsed form.
 */
public final class ResponseHolder {
    public final x1_2 response;
    public final Object parsed;

    public ResponseHolder(x1_2 response, Object parsed) {
        this.response = response;
        this.parsed = parsed;
    }
}
