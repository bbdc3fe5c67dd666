package app.ads.internal;

import android.os.IInterface;

/**
 * IAdapterCreator, the mediation adapters' factory on the binder.
 */
public interface AdapterCreator extends IInterface {
}
