/*
 * Packs seven deferred actions into one Runnable, with an opcode chosen by the constructor
 * selecting which cast-and-call branch run() executes over four shared final Object slots. The
 * actions forward media-source load events, feed two queues to a signal generator, generate query
 * info for an ad format, dispatch a load result to a listener and forward analytics and
 * load-started events. The last action validates a ServiceClient and queues a service call whose
 * answer is delivered through an AtomicReference instead of a receiver.
 */
package app.tasks;

import app.query.QueryInfoCallback;

import app.measurement.ServiceClient;
import app.measurement.MeasurementProxy;

import android.content.Context;
import android.util.Pair;

import com.google.android.gms.ads.AdFormat;
import com.google.android.gms.internal.ads.a8_2;
import com.google.android.gms.internal.ads.q0_2;

import java.util.ArrayDeque;
import java.util.concurrent.atomic.AtomicReference;

import app.ads.internal.PeriodId;
import app.ads.internal.ServiceCallTask;
import app.ads.internal.SourceEventDispatcher;
import app.ads.internal.SourceEventListener;
import app.ads.internal.LoadListener;
import app.ads.internal.ForwardingListener;
import app.ads.internal.AdLoaderHost;
import app.ads.internal.LoadData;
import app.ads.internal.ResponseContext;
import app.ads.internal.LoadHelper;
import app.ads.internal.RequestContext;
import app.ads.internal.LoadInfo;
import app.ads.internal.ParamBundle;

import app.request.AdRequestHolder;

public final class EventDispatchTask implements Runnable {

    // Selects which action run() performs; set by the constructor that was used.
    public final int opcode;
    /**
     * Slot contents depend on opcode. The MeasurementProxy constructor stores the proxy in fourth
     * and the AtomicReference in first, matching the default branch.
     */
    public final Object fourth;
    public final Object first;
    public final Object second;
    public final Object third;

    /**
     * Opcode 6, served by the default branch of run().
     */
    public EventDispatchTask(MeasurementProxy proxy, AtomicReference reference, String primary, String secondary) {
        opcode = 6;
        this.fourth = proxy;
        this.first = reference;
        this.second = primary;
        this.third = secondary;
    }

    @Override
    public void run() {
        switch (this.opcode) {
            case 0:
                androidx.media2.exoplayer.external.source.k_2.a_2 dispatcher = (androidx.media2.exoplayer.external.source.k_2.a_2) this.first;
                androidx.media2.exoplayer.external.source.k_2 listener = (androidx.media2.exoplayer.external.source.k_2) this.second;
                androidx.media2.exoplayer.external.source.k_2.b_2 loadInfo = (androidx.media2.exoplayer.external.source.k_2.b_2) this.third;
                androidx.media2.exoplayer.external.source.k_2.c_2 loadData = (androidx.media2.exoplayer.external.source.k_2.c_2) this.fourth;
                // Opcode 0 calls listener.j with the dispatcher's a and b values and the load info
                // and data.
                listener.j(dispatcher.a, dispatcher.b, loadInfo, loadData);
                return;
            case 1:
                com.google.android.gms.ads.nonagon.signalgeneration.a_2 generator = (com.google.android.gms.ads.nonagon.signalgeneration.a_2) this.first;
                ParamBundle params = (ParamBundle) this.second;
                ArrayDeque arrayDeque = (ArrayDeque) this.third;
                ArrayDeque arrayDeque2 = (ArrayDeque) this.fourth;
                // The two queues are processed in order, first with the tag "to" and then with
                // "of", both against the same params.
                generator.c(params, arrayDeque, "to");
                generator.c(params, arrayDeque2, "of");
                return;
            case 2:
                Context context = (Context) this.first;
                AdFormat adFormat = (AdFormat) this.second;
                AdRequestHolder request = (AdRequestHolder) this.third;
                QueryInfoCallback callback = (QueryInfoCallback) this.fourth;
                // A null request is allowed and becomes a null internal request. Any other request
                // contributes its internalRequest.
                new q0_2(context, adFormat, request == null ? null : request.internalRequest).h(callback);
                return;
            case 3:
                LoadHelper helper = ((AdLoaderHost) this.first).helper;
                RequestContext requestContext = (RequestContext) this.second;
                ResponseContext responseContext = (ResponseContext) this.third;
                LoadListener loadListener = (LoadListener) this.fourth;
                // The static dispatch receives the request context, response context and listener
                // exactly as captured.
                LoadHelper.dispatch(requestContext, responseContext, loadListener);
                return;
            case 4:
                ((a8_2) ((ForwardingListener) this.first).owner.analytics).e(((Integer) ((Pair) this.second).first).intValue(), (PeriodId) ((Pair) this.second).second, (LoadInfo) this.third, (LoadData) this.fourth);
                return;
            case 5:
                ((SourceEventListener) this.second).onLoadStarted(0, ((SourceEventDispatcher) this.first).periodId, (LoadInfo) this.third, (LoadData) this.fourth);
                return;
            default:
                ServiceClient serviceClient = ((MeasurementProxy) this.fourth).host.v();
                AtomicReference atomicReference = (AtomicReference) this.first;
                String str = (String) this.second;
                String str2 = (String) this.third;
                // Checks run before queuing, so a wrong-thread or uninitialized call fails here
                // rather than inside the queued task.
                serviceClient.checkOnWorkerThread();
                serviceClient.checkInitialized();
                // This overload of ServiceCallTask takes the AtomicReference in place of a
                // BundleReceiver, together with both strings and the app info. This case only
                // enqueues the call through runOnService.
                serviceClient.runOnService(new ServiceCallTask(serviceClient, atomicReference, str, str2, serviceClient.getAppInfo(false)));
                return;
        }
    }

    /**
     * Opcode 2, query-info generation. request may be null.
     */
    public EventDispatchTask(Context context, AdFormat adFormat, AdRequestHolder request, QueryInfoCallback callback) {
        opcode = 2;
        this.first = context;
        this.second = adFormat;
        this.third = request;
        this.fourth = callback;
    }

    /**
     * Opcode 0, forwarding through listener.j.
     */
    public EventDispatchTask(androidx.media2.exoplayer.external.source.k_2.a_2 dispatcher, androidx.media2.exoplayer.external.source.k_2 listener,
            androidx.media2.exoplayer.external.source.k_2.b_2 loadInfo, androidx.media2.exoplayer.external.source.k_2.c_2 loadData) {
        opcode = 0;
        this.first = dispatcher;
        this.second = listener;
        this.third = loadInfo;
        this.fourth = loadData;
    }

    /**
     * Opcode 1. The primary queue is processed with "to" and the secondary with "of".
     */
    public EventDispatchTask(com.google.android.gms.ads.nonagon.signalgeneration.a_2 generator, ParamBundle params, ArrayDeque primaryQueue, ArrayDeque secondaryQueue) {
        opcode = 1;
        this.first = generator;
        this.second = params;
        this.third = primaryQueue;
        this.fourth = secondaryQueue;
    }

    /**
     * Opcode 3, load dispatch.
     */
    public EventDispatchTask(AdLoaderHost host, RequestContext requestContext, ResponseContext responseContext, LoadListener loadListener) {
        opcode = 3;
        this.first = host;
        this.second = requestContext;
        this.third = responseContext;
        this.fourth = loadListener;
    }

    /**
     * Opcode 4, forwarding to the analytics object's e method.
     */
    public EventDispatchTask(ForwardingListener forwarder, Pair pair, LoadInfo loadInfo, LoadData loadData) {
        opcode = 4;
        this.first = forwarder;
        this.second = pair;
        this.third = loadInfo;
        this.fourth = loadData;
    }

    /**
     * Opcode 5, a load-started event.
     */
    public EventDispatchTask(SourceEventDispatcher dispatcher, SourceEventListener listener, LoadInfo loadInfo, LoadData loadData) {
        opcode = 5;
        this.first = dispatcher;
        this.second = listener;
        this.third = loadInfo;
        this.fourth = loadData;
    }
}
