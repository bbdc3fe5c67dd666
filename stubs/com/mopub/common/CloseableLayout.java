// Stand-in for MoPub's CloseableLayout (not served): a layout with a close button that tells its
// listener when it is tapped.
package com.mopub.common;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * Unlike MoPub's CloseableLayout, this stub draws no close button and has no way to set a close
 * listener.
 */
public class CloseableLayout extends FrameLayout {

    public CloseableLayout(Context context) {
        super(context);
    }

    public interface OnCloseListener {
        void onClose();
    }
}
