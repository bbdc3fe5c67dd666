/*
 * Sends numbered calls to a remote IBinder, using request parcels built by obtainParcelWithToken
 * and then filled with arguments. The transact helpers differ in two ways. One is what happens to
 * the reply: it is returned to the caller, read and dropped, or never asked for when the one-way
 * flag is used. The other is whether a RemoteException is declared or escapes unchecked through
 * rethrow.
 */
package app.ads.internal;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Wraps an IBinder with a fixed interface descriptor. Every transact helper recycles the request
 * parcel it is given, whatever the outcome.
 */
public class BaseBinderProxy implements IInterface {
    public final int kind;
    public final IBinder remote;
    /**
     * obtainParcelWithToken writes this as the interface token of every request, so it has to
     * match the descriptor the remote stub checks.
     */
    public final String descriptor;

    public BaseBinderProxy(IBinder remote) {
        // This constructor fixes kind at 1 and uses the advertising-ID service descriptor.
        this.kind = 1;
        this.remote = remote;
        this.descriptor = "com.google.android.gms.ads.identifier.internal.IAdvertisingIdService";
    }

    public BaseBinderProxy(IBinder remote, String descriptor, int kind) {
        this.kind = kind;
        this.remote = remote;
        this.descriptor = descriptor;
    }

    /**
     * Returns the reply parcel, and the caller must recycle it. If readException throws, the reply
     * is recycled before the exception propagates.
     */
    public Parcel transactForReply(int code, Parcel parcel) throws RemoteException {
        Parcel obtain = Parcel.obtain();
        try {
            this.remote.transact(code, parcel, obtain, 0);
            // readException rethrows an exception the remote side wrote into the reply. On success
            // it reads past the no-exception header, so the caller's reads begin at the result.
            obtain.readException();
            return obtain;
        } catch (RuntimeException e) {
            // On failure the reply never reaches the caller, so it is recycled here before the
            // exception continues.
            obtain.recycle();
            throw e;
        } finally {
            parcel.recycle();
        }
    }

    /**
     * Both parcels are recycled here. Any throwable, checked or not, is rethrown undeclared.
     */
    public void transactForVoidReply(int code, Parcel parcel) {
        try {
            Parcel obtain = Parcel.obtain();
            try {
                this.remote.transact(code, parcel, obtain, 0);
                obtain.readException();
            } finally {
                parcel.recycle();
                // Nothing of the reply is returned, so both parcels go back to the pool in one
                // finally block, on success and on failure alike.
                obtain.recycle();
            }
        } catch (Throwable th) {
            // rethrow always throws, so this throw is never reached; it only lets every path of
            // the method end.
            throw rethrow(th);
        }
    }

    @Override // android.os.IInterface
    public final IBinder asBinder() {
        return this.remote;
    }

    /**
     * Behaves like transactForReply, but RemoteException escapes undeclared through rethrow.
     */
    public Parcel transactForReplyUnchecked(int code, Parcel parcel) {
        try {
            Parcel obtain = Parcel.obtain();
            try {
                this.remote.transact(code, parcel, obtain, 0);
                obtain.readException();
                return obtain;
            } catch (RuntimeException e) {
                obtain.recycle();
                throw e;
            } finally {
                parcel.recycle();
            }
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    /**
     * Takes the same steps as transactForReply: the caller owns the returned reply and must
     * recycle it, and RemoteException is declared.
     */
    public Parcel transactForReplyStrict(int code, Parcel parcel) throws RemoteException {
        Parcel obtain = Parcel.obtain();
        try {
            this.remote.transact(code, parcel, obtain, 0);
            obtain.readException();
            return obtain;
        } catch (RuntimeException e) {
            obtain.recycle();
            throw e;
        } finally {
            parcel.recycle();
        }
    }

    public void transactOneWay(int code, Parcel parcel) throws RemoteException {
        try {
            // A one-way call passes no reply parcel and returns without waiting.
            this.remote.transact(code, parcel, null, IBinder.FLAG_ONEWAY);
        } finally {
            parcel.recycle();
        }
    }

    /**
     * Remote stubs check this token first, so it must be written before any arguments.
     */
    public final Parcel obtainParcelWithToken() {
        Parcel obtain = Parcel.obtain();
        obtain.writeInterfaceToken(this.descriptor);
        return obtain;
    }

    // Rethrows any throwable, checked ones included, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased, so the throwable leaves unchanged whatever its real type. The
        // RuntimeException return type lets callers write throw rethrow(th).
        throw (T) thrown;
    }
}
