/*
 * Three hooks: receive a view, and hear when it is attached or detached.
 */
package adservices;

import android.view.View;

/**
 * Bound to an ad's view while it is attached.
 */
public interface ViewBinder {
    void bindView(View view);

    void onAttached();

    void onDetached();
}
