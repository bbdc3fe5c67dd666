/*
 * Exposes its utils and clock to callers through getters. Every event passed to processEvent is
 * appended to the public processed list, in call order.
 */
package app.measurement;

import com.google.android.gms.measurement.internal.e_2;
import com.google.android.gms.measurement.internal.zzaw;

import java.util.ArrayList;
import java.util.List;

import app.ads.time.TimeSource;

/**
 * Makes events with its utils, stamps them with its clock and keeps those it processed.
 */
public final class EventProcessor {
    private final e_2 utils;
    private final TimeSource clock;
    public final List<zzaw> processed = new ArrayList<>();

    public EventProcessor(e_2 utils, TimeSource clock) {
        this.utils = utils;
        this.clock = clock;
    }

    public e_2 getUtils() {
        return utils;
    }

    public TimeSource getClock() {
        return clock;
    }

    /**
     * synchronized orders concurrent adds, but code reading the public list directly takes no
     * lock. A duplicate event is added again, and origin does not affect what is stored.
     */
    public synchronized void processEvent(zzaw event, String origin) {
        processed.add(event);
    }
}
