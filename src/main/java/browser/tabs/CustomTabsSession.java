/*
 * Wraps a custom tabs service interface and its component name. It binds to the service, creates
 * sessions and sends warmup calls, and it turns RemoteException into null or false instead of
 * throwing.
 */
package browser.tabs;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.RemoteException;
import android.text.TextUtils;

public class CustomTabsSession {

    public final ComponentName componentName;
    public final android.support.customtabs.ICustomTabsService service;

    /**
     * The application context is stored on the connection before binding because
     * onServiceConnected requires it. A null or empty package leaves the intent implicit, so any
     * provider of the action can match. Returns whether the bind request was accepted.
     */
    public static boolean bindCustomTabsService(Context context, String packageName, CustomTabsServiceConnection connection) {
        connection.applicationContext = context.getApplicationContext();
        Intent intent = new Intent("android.support.customtabs.action.CustomTabsService");
        if (!TextUtils.isEmpty(packageName)) {
            intent.setPackage(packageName);
        }
        return context.bindService(intent, connection, Context.BIND_AUTO_CREATE | Context.BIND_WAIVE_PRIORITY);
    }

    public WebViewTabHelper newSession(CoroutineBuilders callback) {
        WebViewTabHelper session;
        BrowserTab wrapper = new BrowserTab(this);
        try {
            // A BrowserTab wrapping this session is registered as the callback. Both a refusal
            // from the service and a RemoteException yield null.
            if (!service.newSession(wrapper)) {
                return null;
            }
            session = new WebViewTabHelper(service, wrapper, componentName, null);
            return session;
        } catch (RemoteException e) {
            session = null;
            return null;
        }
    }

    /**
     * Returns the service's answer, or false if the remote call fails.
     */
    public boolean warmup(long flags) {
        boolean bl;
        try {
            bl = this.service.warmup(flags);
            return bl;
        } catch (RemoteException e) {
            bl = false;
            return false;
        }
    }

    public CustomTabsSession(android.support.customtabs.ICustomTabsService service, ComponentName componentName, Context context) {
        this.service = service;
        this.componentName = componentName;
    }
}
