/*
 * Every incoming transaction goes through onTransact. Framework codes go to Binder. All other
 * codes must carry this stub's descriptor and then reach dispatchTransaction, which a subclass
 * overrides to read the arguments and write the reply.
 */
package app.binder;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Server side of an AIDL interface: checks the caller's interface token, then hands the call to
 * dispatchTransaction. Codes it does not know return false.
 */
public abstract class BaseBinderStub extends Binder implements IInterface {

    public BaseBinderStub(String descriptor) {
        // attachInterface ties the descriptor to this object, so getInterfaceDescriptor returns it
        // and an in-process queryLocalInterface gets this stub itself.
        attachInterface(this, descriptor);
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        // codes above the user range are the framework's own (ping, dump, interface query)
        if (code > LAST_CALL_TRANSACTION) {
            return super.onTransact(code, data, reply, flags);
        }
        // enforceInterface throws SecurityException when the caller's token differs. When it
        // returns, the parcel is positioned at the first argument.
        data.enforceInterface(getInterfaceDescriptor());
        return dispatchTransaction(code, data, reply, flags);
    }

    public boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        return false;
    }
}
