/*
 * Pushes values read from the held MraidController into its MraidBridge, and only after those
 * calls passes the bridge the ready-event string.
 */
package app.ads.mraid;

import com.mopub.mraid.MraidBridge;
import com.mopub.mraid.MraidController;
import com.mopub.mraid.MraidNativeCommandHandler;

public class MraidReadyRunnable implements Runnable {
  public final MraidController controller;

  public MraidReadyRunnable(final MraidController controller) {
    this.controller = controller;
  }

  @Override
  public void run() {
      MraidBridge bridge = controller.q;
      // The store-picture flag comes from the controller's b field and fills the fourth slot of
      // the call below, after three fixed false values.
      final boolean isStorePictureSupported = MraidNativeCommandHandler.isStorePictureSupported(controller.b);
      final boolean inlineVideo = controller.j();
      bridge.h(false, false, false, isStorePictureSupported, inlineVideo);
      controller.q.i(controller.n);
      controller.q.g(controller.i);
      // viewability check
      MraidBridge.MraidWebView webView = bridge.c;
      // A missing web view counts as not viewable instead of raising an error.
      bridge.j(webView != null && webView.isMraidViewable());
      this.controller.q.e("mraidbridge.notifyReadyEvent();");
  }
}
