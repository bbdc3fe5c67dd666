package listeners;

import com.google.android.gms.ads.AdLoadCallback;

/**
 * The SDK's AdLoadCallback, told the loaded ad or the load error.
 */
public abstract class AdLoadListener extends AdLoadCallback<Object> {
}
