/*
 * Holds what inflating needs: two background executors, the Context, a target string and the
 * parent ViewGroup. All of them are final and set once, and the class runs no work of its own.
 */
package app.ads.internal;

import android.content.Context;
import android.view.ViewGroup;

/**
 * Inflates an ad's layout in its view group.
 */
public final class LayoutLoader {
    public final BackgroundExecutor executor;
    public final BackgroundExecutor defaultExecutor;
    public final Context context;
    public final String target;
    public final ViewGroup viewGroup;

    public LayoutLoader(BackgroundExecutor executor, BackgroundExecutor defaultExecutor, Context context, String target, ViewGroup viewGroup) {
        this.executor = executor;
        this.defaultExecutor = defaultExecutor;
        this.context = context;
        this.target = target;
        this.viewGroup = viewGroup;
    }
}
