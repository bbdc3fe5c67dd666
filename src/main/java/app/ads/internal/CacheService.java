/*
 * Two remote calls that take the same request type and return the same entry type; either can fail
 * with RemoteException across the binder.
 */
package app.ads.internal;

import android.os.RemoteException;

import com.google.android.gms.internal.ads.zzavn;
import com.google.android.gms.internal.ads.zzavq;

/**
 * The ad cache service: fetches an entry, or gets it as it is.
 */
public interface CacheService {
    zzavn fetchEntry(zzavq request) throws RemoteException;

    zzavn getEntry(zzavq request) throws RemoteException;
}
