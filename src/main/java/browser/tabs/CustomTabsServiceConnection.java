/*
 * Base service connection that turns a bound custom tabs service binder into a CustomTabsSession
 * and passes it to the subclass through onSessionConnected. The application context must be set
 * first; bindCustomTabsService does this before binding. If it is not set, the connect callback
 * throws.
 */
package browser.tabs;

import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.IInterface;

public abstract class CustomTabsServiceConnection implements ServiceConnection {
    /**
     * Must be set before the service connects; onServiceConnected throws IllegalStateException
     * while it is null.
     */
    public Context applicationContext;

    @Override
    public final void onServiceConnected(ComponentName componentName, IBinder iBinder) {
        if (this.applicationContext != null) {
            android.support.customtabs.ICustomTabsService service;
            IInterface queryLocalInterface;
            if (iBinder == null) {
                service = null;
            } else {
                // A binder in the same process yields its local service object, which is used
                // directly. If there is none, or it has another type, a proxy is built over the
                // binder.
                queryLocalInterface = iBinder.queryLocalInterface("android.support.customtabs.ICustomTabsService");
                service = (queryLocalInterface == null || !(queryLocalInterface instanceof android.support.customtabs.ICustomTabsService)) ? android.support.customtabs.ICustomTabsService.Stub.asInterface(iBinder) : (android.support.customtabs.ICustomTabsService) queryLocalInterface;
            }
            CustomTabsSession createSession = new CustomTabsSession(service, componentName, applicationContext) {};
            onSessionConnected(componentName, createSession);
            return;
        }
        throw new IllegalStateException("Custom Tabs Service connected before an applicationcontext has been provided.");
    }

    public abstract void onSessionConnected(ComponentName componentName, CustomTabsSession customTabsSession);
}
