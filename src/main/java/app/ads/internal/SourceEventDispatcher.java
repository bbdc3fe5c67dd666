/*
 * Binds the dispatch of load events to one period, whose id is a final field set by the
 * constructor.
 */
package app.ads.internal;

/**
 * Sends a media source's load events for one period.
 */
public final class SourceEventDispatcher {
    public final PeriodId periodId;

    public SourceEventDispatcher(PeriodId periodId) {
        this.periodId = periodId;
    }
}
