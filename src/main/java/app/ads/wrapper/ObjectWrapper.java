/*
 * Declares a binder interface and its stub, whose asInterface turns an IBinder into an
 * ObjectWrapper.
 */
package app.ads.wrapper;

import android.os.IBinder;
import android.os.IInterface;

import app.binder.BaseBinderStub;

public interface ObjectWrapper extends IInterface {

    public static abstract class ObjectWrapperStub extends BaseBinderStub implements ObjectWrapper {

        /**
         * 将IBinder对象转换成IObjectWrapper接口
         */
        public static ObjectWrapper asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            // An object in the same process registered under this descriptor is returned as it is;
            // otherwise the binder is wrapped in an ObjectWrapperProxy. The string must match the
            // one the constructor below passes.
            IInterface iin = binder.queryLocalInterface("com.google.android.gms.dynamic.IObjectWrapper");
            if (iin instanceof ObjectWrapper) {
                return (ObjectWrapper) iin;
            }
            return new ObjectWrapperProxy(binder);
        }

        public ObjectWrapperStub() {
            super("com.google.android.gms.dynamic.IObjectWrapper");
        }
    }
}
