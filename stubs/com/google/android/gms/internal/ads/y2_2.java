// Stand-in for an obfuscated Google Mobile Ads SDK internal (not served): a mediation load of a component.
package com.google.android.gms.internal.ads;

import app.ads.internal.AdConfiguration;
import app.ads.internal.AdapterRegistry;
import app.ads.internal.EventRegistry;

public final class y2_2 {
    public final o1_2 component;
    public final AdConfiguration configuration;
    public final EventRegistry registry;
    public final v0_2 settings;
    public final AdapterRegistry adapters;

    public y2_2(o1_2 component, AdConfiguration configuration, EventRegistry registry, v0_2 settings, AdapterRegistry adapters) {
        this.component = component;
        this.configuration = configuration;
        this.registry = registry;
        this.settings = settings;
        this.adapters = adapters;
    }
}
