/*
 * Holds a period uid as a plain Object; equals is not overridden.
 */
package app.ads.internal;

/**
 * Identifies the media period a load belongs to.
 */
public final class PeriodId {
    public final Object periodUid;

    public PeriodId(Object periodUid) {
        this.periodUid = periodUid;
    }
}
