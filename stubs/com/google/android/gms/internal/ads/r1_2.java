// Stand-in for an obfuscated Google Mobile Ads SDK internal (not served): the impression tracking of an ad session.
package com.google.android.gms.internal.ads;

import java.util.concurrent.Executor;
import app.ads.internal.ImpressionListener;
import app.ads.internal.ImpressionTracker;
import app.ads.internal.SessionManager;
import app.ads.time.TimeSource;

public final class r1_2 {
    public final SessionManager sessions;
    public final ImpressionTracker tracker;
    public final Executor executor;
    public final ImpressionListener listener;
    public final TimeSource clock;

    public r1_2(SessionManager sessions, ImpressionTracker tracker, Executor executor, ImpressionListener listener, TimeSource clock) {
        this.sessions = sessions;
        this.tracker = tracker;
        this.executor = executor;
        this.listener = listener;
        this.clock = clock;
    }
}
