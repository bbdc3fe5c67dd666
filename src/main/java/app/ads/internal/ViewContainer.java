/*
 * Keeps the ViewGroup an ad is shown in as a final reference set once by the constructor.
 */
package app.ads.internal;

import android.view.ViewGroup;

/**
 * The view group an ad is shown in.
 */
public final class ViewContainer {
    public final ViewGroup viewGroup;

    public ViewContainer(ViewGroup viewGroup) {
        this.viewGroup = viewGroup;
    }
}
