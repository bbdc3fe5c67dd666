/*
 * A mutable holder of three fields, each null until assigned; RenderTargetModule hands out the
 * whole holder from get.
 */
package app.ads.internal;

import com.google.android.gms.internal.ads.j1_2;
import com.google.android.gms.internal.ads.v0_2;

/**
 * What a module hands out: the ad's web view, its settings or its render target.
 */
public final class ModuleHolder {
    public j1_2 adView;
    public v0_2 settings;
    public Object target;
}
