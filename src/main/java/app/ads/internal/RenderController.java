/*
 * Stores a Context, a ViewTracker, an EventReporter, a BackgroundExecutor and a RenderTarget, all
 * final and set once in the constructor.
 */
package app.ads.internal;

import android.content.Context;

/**
 * Renders an ad and reports its events.
 */
public final class RenderController {
    public final Context context;
    public final ViewTracker tracker;
    public final EventReporter reporter;
    public final BackgroundExecutor executor;
    /**
     * This is the same RenderTarget type that RenderOptions carries.
     */
    public final RenderTarget target;

    public RenderController(Context context, ViewTracker tracker, EventReporter reporter, BackgroundExecutor executor, RenderTarget target) {
        this.context = context;
        this.tracker = tracker;
        this.reporter = reporter;
        this.executor = executor;
        this.target = target;
    }
}
