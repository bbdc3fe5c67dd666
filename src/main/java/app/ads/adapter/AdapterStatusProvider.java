package app.ads.adapter;

import com.google.android.gms.ads.initialization.AdapterStatus;

import java.util.Map;

/**
 * Single source for every ad adapter's AdapterStatus, looked up by string key.
 */
public interface AdapterStatusProvider {
    /**
     * Get the AdapterStatus map for all the adapters.
     */
    Map<String, AdapterStatus> getAdapterStatuses();
}
