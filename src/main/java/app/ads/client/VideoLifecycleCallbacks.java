package app.ads.client;

import android.os.IInterface;

/**
 * IVideoLifecycleCallbacks, handed to a video controller.
 */
public interface VideoLifecycleCallbacks extends IInterface {
}
