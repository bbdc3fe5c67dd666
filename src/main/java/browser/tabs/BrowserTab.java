/*
 * Implements every ICustomTabsCallback method as a no-op, so the Custom Tabs service can call in
 * at any time and nothing on this side changes. The session is only held.
 */
package browser.tabs;

import android.net.Uri;
import android.os.Bundle;
import android.support.customtabs.ICustomTabsCallback;

/**
 * The callback binder a session hands to the Custom Tabs service (androidx's callback wrapper).
 * newSession takes no callback to forward to, so the service's events end here.
 */
public class BrowserTab extends ICustomTabsCallback.Stub {
    public final CustomTabsSession session;

    public BrowserTab(CustomTabsSession session) {
        this.session = session;
    }

    @Override
    public void onNavigationEvent(int navigationEvent, Bundle extras) {
    }

    @Override
    public void extraCallback(String callbackName, Bundle args) {
    }

    @Override
    public void onMessageChannelReady(Bundle extras) {
    }

    @Override
    public void onPostMessage(String message, Bundle extras) {
    }

    @Override
    public void onRelationshipValidationResult(int relation, Uri requestedOrigin, boolean result, Bundle extras) {
    }

    @Override
    public Bundle extraCallbackWithResult(String callbackName, Bundle args) {
        // Null tells the service there is no result bundle, whatever the callback name.
        return null;
    }
}
