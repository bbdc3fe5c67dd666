/*
 * Holds the five inputs of a render: the Context, the j1_2 view, the zzl request, the zzbzg
 * version info and the zzawo signals. All are fixed at construction and exposed as public final
 * fields.
 */
package app.ads.internal;

import android.content.Context;
import com.google.android.gms.ads.internal.client.zzl;
import com.google.android.gms.internal.ads.j1_2;
import com.google.android.gms.internal.ads.zzawo;
import com.google.android.gms.internal.ads.zzbzg;

/**
 * Renders an ad into its web view.
 */
public final class AdViewRenderer {
    public final Context context;
    public final j1_2 adView;
    public final zzl request;
    public final zzbzg versionInfo;
    public final zzawo signals;

    public AdViewRenderer(Context context, j1_2 adView, zzl request, zzbzg versionInfo, zzawo signals) {
        this.context = context;
        this.adView = adView;
        this.request = request;
        this.versionInfo = versionInfo;
        this.signals = signals;
    }
}
