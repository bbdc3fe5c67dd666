/*
 * Bundles the five collaborators of one request pipeline into final fields. The constructor sets
 * them once and checks none for null. The class has no logic, so every behaviour lives in the held
 * objects.
 */
package app.ads.internal;

import com.google.android.gms.ads.internal.client.zzl;

/**
 * Sends queued ad requests and keeps their responses.
 */
public final class RequestPipeline {
    public final RequestQueue queue;
    public final TransportQueue transport;
    public final zzl request;
    /**
     * Typed as Object, so any config is accepted and readers must cast it themselves.
     */
    public final Object config;
    public final ResponseStore responses;

    public RequestPipeline(RequestQueue queue, TransportQueue transport, zzl request, Object config, ResponseStore responses) {
        this.queue = queue;
        this.transport = transport;
        this.request = request;
        this.config = config;
        this.responses = responses;
    }
}
