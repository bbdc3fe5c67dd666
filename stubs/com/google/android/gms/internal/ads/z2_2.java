// Stand-in for an obfuscated Google Mobile Ads SDK internal (not served): a report with its signals, request id, client metrics and label.
package com.google.android.gms.internal.ads;

import app.ads.internal.ClientMetrics;

public final class z2_2 {
    public final zzawo signals;
    public final String requestId;
    public final ClientMetrics metrics;
    public final String label;

    public z2_2(zzawo signals, String requestId, ClientMetrics metrics, String label) {
        this.signals = signals;
        this.requestId = requestId;
        this.metrics = metrics;
        this.label = label;
    }
}
