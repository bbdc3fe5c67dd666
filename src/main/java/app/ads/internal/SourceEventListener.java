/*
 * Start, completion and cancel each carry the window index, the period id, the load's info and its
 * data, always in that order.
 */
package app.ads.internal;

/**
 * Told when a media load starts, completes or is canceled.
 */
public interface SourceEventListener {
    void onLoadStarted(int windowIndex, PeriodId periodId, LoadInfo loadInfo, LoadData loadData);

    void onLoadCompleted(int windowIndex, PeriodId periodId, LoadInfo loadInfo, LoadData loadData);

    void onLoadCanceled(int windowIndex, PeriodId periodId, LoadInfo loadInfo, LoadData loadData);
}
