/*
 * Holds the context, queue, worker, cache index and sender that a request processor works with.
 * All are final, set only by the constructor, and not checked for null.
 */
package app.ads.internal;

import android.content.Context;

/**
 * Processes queued ad requests.
 */
public final class RequestProcessor {
    /**
     * The Context is kept as given, so it stays reachable for as long as this object does.
     */
    public final Context context;
    public final RequestQueue queue;
    public final BackgroundWorker worker;
    public final CacheIndex cacheIndex;
    public final RequestSender sender;

    public RequestProcessor(Context context, RequestQueue queue, BackgroundWorker worker, CacheIndex cacheIndex, RequestSender sender) {
        this.context = context;
        this.queue = queue;
        this.worker = worker;
        this.cacheIndex = cacheIndex;
        this.sender = sender;
    }
}
