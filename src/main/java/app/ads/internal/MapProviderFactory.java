/*
 * get returns the map given to the constructor itself, not a copy, so later changes to that map
 * show through.
 */
package app.ads.internal;

import java.util.Map;

/**
 * Provides the map of providers.
 */
public final class MapProviderFactory extends AdModule {
    public final Map value;

    public MapProviderFactory(Map value) {
        this.value = value;
    }

    @Override
    public Map get() {
        return value;
    }
}
