/*
 * Connection that warms up the connected service with flags 0 and then unbinds itself at once, so
 * the binding lasts only for that call.
 */
package browser.tabs;

import android.content.ComponentName;
import android.content.Context;

public class UnbindingServiceConnection extends CustomTabsServiceConnection {

    public final Context context;

    public UnbindingServiceConnection(Context context) {
        this.context = context;
    }

    @Override
    public final void onSessionConnected(ComponentName componentName, CustomTabsSession session) {
        session.warmup(0);
        context.unbindService(this);
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
    }
}
