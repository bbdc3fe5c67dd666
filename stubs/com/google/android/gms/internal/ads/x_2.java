// Stand-in for an obfuscated Google Mobile Ads SDK internal (not served): the SDK's reports, kept in a buffer store; a(report) adds one.
package com.google.android.gms.internal.ads;

import java.util.ArrayList;
import java.util.List;
import app.ads.internal.BufferStore;

public final class x_2 {
    public final BufferStore store;
    public final List<z2_2> reports = new ArrayList<>();

    public x_2() {
        this(null);
    }

    public x_2(BufferStore store) {
        this.store = store;
    }

    public void a(z2_2 report) {
        reports.add(report);
    }
}
