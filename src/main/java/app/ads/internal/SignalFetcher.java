/*
 * Holds what a scheduled signal fetch needs: an identifier, a counter, a source, a
 * ScheduledExecutorService for timed steps, and a background executor. All are final and set once
 * by the constructor, with no null checks.
 */
package app.ads.internal;

import com.google.android.gms.internal.ads.u_2;
import com.google.android.gms.internal.ads.z0_2;
import java.util.concurrent.ScheduledExecutorService;

/**
 * Fetches the signals of an ad request on a schedule.
 */
public final class SignalFetcher {
    public final String identifier;
    public final u_2 counter;
    public final z0_2 source;
    public final ScheduledExecutorService scheduler;
    public final BackgroundExecutor executor;

    public SignalFetcher(String identifier, u_2 counter, z0_2 source, ScheduledExecutorService scheduler, BackgroundExecutor executor) {
        this.identifier = identifier;
        this.counter = counter;
        this.source = source;
        this.scheduler = scheduler;
        this.executor = executor;
    }
}
