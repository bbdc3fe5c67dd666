/*
 * Forwards a close event from a CloseableLayout to the held MraidController by calling its g
 * method, and does nothing else.
 */
package app.ads.mraid;

import com.mopub.common.CloseableLayout;
import com.mopub.mraid.MraidController;

public class MraidCloseListener implements CloseableLayout.OnCloseListener {
    public final MraidController controller;

    public MraidCloseListener(final MraidController controller) {
        this.controller = controller;
    }

    @Override
    public void onClose() {
        this.controller.g();
    }
}
