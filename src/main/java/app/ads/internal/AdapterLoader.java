/*
 * Holds what a mediation load uses: the component, the configuration, the event registry and the
 * adapters. It also holds either an e2_2 state or RenderOptions, depending on which constructor
 * made it.
 */
package app.ads.internal;

import com.google.android.gms.internal.ads.e2_2;
import com.google.android.gms.internal.ads.o1_2;

/**
 * Loads an ad through a mediation adapter.
 */
public final class AdapterLoader {
    public final o1_2 component;
    /**
     * Holds the e2_2 from the first constructor or the RenderOptions from the second, so its type
     * must be checked with instanceof before casting.
     */
    public final Object stateOrOptions;
    public final AdConfiguration configuration;
    public final EventRegistry registry;
    public final AdapterRegistry adapters;

    public AdapterLoader(o1_2 component, e2_2 state, AdConfiguration configuration, EventRegistry registry, AdapterRegistry adapters) {
        this.component = component;
        this.stateOrOptions = state;
        this.configuration = configuration;
        this.registry = registry;
        this.adapters = adapters;
    }

    public AdapterLoader(o1_2 component, AdConfiguration configuration, RenderOptions options, EventRegistry registry, AdapterRegistry adapters) {
        this.component = component;
        this.stateOrOptions = options;
        this.configuration = configuration;
        this.registry = registry;
        this.adapters = adapters;
    }
}
