/*
 * Consumes every touch on the view it is attached to by returning true, so the event goes no
 * further; the controller argument is ignored.
 */
package app.ads.mraid;

import android.view.MotionEvent;
import android.view.View;

import com.mopub.mraid.MraidController;

public class NoOpTouchListener implements View.OnTouchListener {
    public NoOpTouchListener(MraidController mraidController) {

    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        return true;
    }
}
