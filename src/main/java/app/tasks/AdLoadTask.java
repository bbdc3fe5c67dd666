/*
 * Bundles nine unrelated deferred actions into one Runnable. Each constructor stores its four
 * arguments in the shared Object slots and fixes an opcode, and run() switches on that opcode to
 * cast the slots back and perform the matching action. The actions forward media-source load
 * events, start interstitial and rewarded-interstitial loads, record a signal, open a cache entry
 * as a stream, and send measurement calls through a ServiceClient. All fields are final and set
 * only by constructors. The casts in run() therefore hold only because each opcode is paired with
 * exactly one constructor's slot layout.
 */
package app.tasks;

import app.measurement.ServiceClient;
import app.measurement.MeasurementService;

import android.content.Context;
import android.os.RemoteException;
import android.util.Pair;

import com.google.android.gms.internal.ads.a8_2;
import com.google.android.gms.internal.ads.d1_2;
import com.google.android.gms.internal.ads.r0_2;
import com.google.android.gms.internal.ads.w_2;
import com.google.android.gms.internal.ads.zzavn;
import com.google.android.gms.internal.ads.zzavq;
import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;
import com.google.android.gms.measurement.internal.zzaw;

import java.io.IOException;

import app.ads.internal.InterstitialAdLoader;
import app.ads.internal.PeriodId;
import app.ads.internal.ServiceCallTask;
import app.ads.internal.SourceEventDispatcher;
import app.ads.internal.SourceEventListener;
import app.ads.internal.Logger;
import app.ads.internal.ForwardingListener;
import app.ads.internal.CacheClient;
import app.ads.internal.LoadData;
import app.ads.internal.RewardedInterstitialLoadCallback;
import app.ads.internal.CacheService;
import app.ads.internal.CacheInputStream;
import app.ads.internal.CacheLoader;
import app.ads.internal.CacheEntry;
import app.ads.internal.LoadInfo;
import app.ads.internal.ParamBundle;

import app.interstitial.InterstitialLoadCallback;

import app.binder.BundleReceiver;

import app.request.AdRequestHolder;

import app.signals.SignalCollector;

public final class AdLoadTask implements Runnable {

    // Selects which action run() performs; set by the constructor that was used.
    public final int opcode;
    /**
     * The four argument slots, whose types depend on opcode. For example, opcode 7 puts the
     * ServiceClient in fourth, the event in first, the app id in second and the receiver in third,
     * so any change to a constructor must be mirrored in its case in run().
     */
    public final Object fourth;
    public final Object first;
    public final Object second;
    public final Object third;

    /**
     * Captures an event-to-bundle send for case 7. This is the task that BundleSendTask case 5
     * posts through runOnService once the service is available.
     */
    public AdLoadTask(ServiceClient client, zzaw event, String appId, BundleReceiver receiver) {
        opcode = 7;
        this.fourth = client;
        this.first = event;
        this.second = appId;
        this.third = receiver;
    }

    @Override
    public void run() {
        // Opcodes 0 to 7 have explicit cases. The default branch serves opcode 8, set only by the
        // AppMeasurementDynamiteService constructor.
        switch (this.opcode) {
            case 0:
                androidx.media2.exoplayer.external.source.k_2.a_2 dispatcher = (androidx.media2.exoplayer.external.source.k_2.a_2) this.first;
                androidx.media2.exoplayer.external.source.k_2 listener = (androidx.media2.exoplayer.external.source.k_2) this.second;
                androidx.media2.exoplayer.external.source.k_2.b_2 loadInfo = (androidx.media2.exoplayer.external.source.k_2.b_2) this.third;
                androidx.media2.exoplayer.external.source.k_2.c_2 loadData = (androidx.media2.exoplayer.external.source.k_2.c_2) this.fourth;
                listener.n(dispatcher.a, dispatcher.b, loadInfo, loadData);
                return;
            case 1:
                Context context = (Context) this.first;
                String str = (String) this.second;
                AdRequestHolder request = (AdRequestHolder) this.third;
                InterstitialLoadCallback callback = (InterstitialLoadCallback) this.fourth;
                // Only IllegalStateException is caught, and it is passed to the reporter for this
                // context under the tag "InterstitialAd.load" instead of escaping run(). Any other
                // exception still propagates to whoever runs the task.
                try {
                    new InterstitialAdLoader(context, str).load(request.internalRequest, callback);
                    return;
                } catch (IllegalStateException e) {
                    r0_2.a(context).b(e, "InterstitialAd.load");
                    return;
                }
            case 2:
                ((SignalCollector) this.first).reporter.record((String) this.second, (String) this.third, (ParamBundle) this.fourth);
                return;
            case 3:
                Context context2 = (Context) this.first;
                String str2 = (String) this.second;
                AdRequestHolder request2 = (AdRequestHolder) this.third;
                RewardedInterstitialLoadCallback rewardedCallback = (RewardedInterstitialLoadCallback) this.fourth;
                // Same shape as case 1, but the failure is tagged "RewardedInterstitialAd.load" so
                // the two load paths can be told apart in reports.
                try {
                    new com.google.android.gms.internal.ads.t0_2(context2, str2).d(request2.internalRequest, rewardedCallback);
                    return;
                } catch (IllegalStateException e2) {
                    r0_2.a(context2).b(e2, "RewardedInterstitialAd.load");
                    return;
                }
            case 4:
                CacheLoader loader = (CacheLoader) this.first;
                CacheClient cacheClient = (CacheClient) this.second;
                zzavq entryRequest = (zzavq) this.third;
                d1_2 result = (d1_2) this.fourth;
                try {
                    // Both getService and the entry calls may throw RemoteException, and the
                    // stream check may throw IOException. Both land in the shared catch below.
                    CacheService cacheService = (CacheService) cacheClient.getService();
                    // supportsFetch decides which service call is made. The same request object
                    // goes to either fetchEntry or getEntry.
                    zzavn entry = cacheClient.supportsFetch() ? cacheService.fetchEntry(entryRequest) : cacheService.getEntry(entryRequest);
                    // An entry whose x() is false has no contents to stream. The result gets a
                    // failure and the loader's connection goes to w_2.a, the same two steps as the
                    // catch path.
                    if (!entry.x()) {
                        result.b(new RuntimeException("No entry contents."));
                        w_2.a(loader.connection);
                        return;
                    }
                    CacheInputStream stream = new CacheInputStream(loader, entry.v());
                    // Reads one byte to prove the stream is not empty. Reading -1 means nothing is
                    // there, so control reaches the IOException below and the catch reports the
                    // failure.
                    int read = stream.read();
                    if (read != -1) {
                        // Pushes the probe byte back so the CacheEntry consumer reads the stream
                        // from its true start. Without this, the first byte would be lost.
                        stream.unread(read);
                        // On success loader.connection is not passed to w_2.a. The only calls to
                        // w_2.a are on the two failure paths.
                        result.a(new CacheEntry(stream, entry.w(), entry.z(), entry.t(), entry.y()));
                        return;
                    }
                    throw new IOException("Unable to read from cache.");
                } catch (IOException | RemoteException e3) {
                    // Each failure path delivers exactly one result.b and one w_2.a call. A
                    // RuntimeException other than these two types would escape without reaching
                    // result.
                    Logger.e("Unable to obtain a cache service instance.", e3);
                    result.b(e3);
                    w_2.a(loader.connection);
                    return;
                }
            case 5:
                ((a8_2) ((ForwardingListener) this.first).owner.analytics).c(((Integer) ((Pair) this.second).first).intValue(), (PeriodId) ((Pair) this.second).second, (LoadInfo) this.third, (LoadData) this.fourth);
                return;
            case 6:
                ((SourceEventListener) this.second).onLoadCanceled(0, ((SourceEventDispatcher) this.first).periodId, (LoadInfo) this.third, (LoadData) this.fourth);
                return;
            case 7:
                ServiceClient client = (ServiceClient) this.fourth;
                // data stays null unless sendEventForBundle returns. This is the value the finally
                // block delivers on the early-return and RemoteException paths.
                byte[] data = null;
                // The receiver always gets a result, null when the service could not produce one.
                try {
                    MeasurementService service = client.service;
                    // The return here still runs the finally block, so the receiver is answered
                    // with null after the message is logged.
                    if (service == null) {
                        client.host.y().f.c("Discarding data. Failed to send event to service to bundle");
                        return;
                    }
                    data = service.sendEventForBundle((zzaw) this.first, (String) this.second);
                    // markServiceUsed runs only after a send that did not throw.
                    client.markServiceUsed();
                } catch (RemoteException remoteException) {
                    client.host.y().f.d("Failed to send event to the service to bundle", remoteException);
                } finally {
                    // Runs on every path out of the try: normal completion, the early return, and
                    // a caught RemoteException.
                    client.host.A().G((BundleReceiver) this.third, data);
                }
                return;
            default:
                // Opcode 8: the ServiceClient is reached through the AppMeasurementDynamiteService
                // held in fourth, which the constructor filled out of the usual slot order.
                ServiceClient serviceClient = ((AppMeasurementDynamiteService) this.fourth).q.v();
                BundleReceiver receiver = (BundleReceiver) this.first;
                String str3 = (String) this.second;
                String str4 = (String) this.third;
                // Both checks run before anything is queued, so a call from the wrong thread or
                // before initialization fails here and not inside the queued task.
                serviceClient.checkOnWorkerThread();
                serviceClient.checkInitialized();
                // This case only validates and hands a ServiceCallTask, built from both strings,
                // the app info and the receiver, to runOnService. The reply to the receiver comes
                // from that task, not from here.
                serviceClient.runOnService(new ServiceCallTask(serviceClient, str3, str4, serviceClient.getAppInfo(false), receiver));
                return;
        }
    }

    /**
     * Opcode 3, rewarded-interstitial load. The callback type is what separates this overload from
     * the interstitial one below.
     */
    public AdLoadTask(Context context, String adUnitId, AdRequestHolder request, RewardedInterstitialLoadCallback callback) {
        opcode = 3;
        this.first = context;
        this.second = adUnitId;
        this.third = request;
        this.fourth = callback;
    }

    /**
     * Opcode 1, interstitial load.
     */
    public AdLoadTask(Context context, String adUnitId, AdRequestHolder request, InterstitialLoadCallback callback) {
        opcode = 1;
        this.first = context;
        this.second = adUnitId;
        this.third = request;
        this.fourth = callback;
    }

    /**
     * Opcode 0, forwarding to listener.n with the dispatcher's a and b values.
     */
    public AdLoadTask(androidx.media2.exoplayer.external.source.k_2.a_2 dispatcher, androidx.media2.exoplayer.external.source.k_2 listener,
            androidx.media2.exoplayer.external.source.k_2.b_2 loadInfo, androidx.media2.exoplayer.external.source.k_2.c_2 loadData) {
        opcode = 0;
        this.first = dispatcher;
        this.second = listener;
        this.third = loadInfo;
        this.fourth = loadData;
    }

    /**
     * Opcode 8. The service is stored in fourth and the receiver in first, matching the casts in
     * the default branch.
     */
    public AdLoadTask(AppMeasurementDynamiteService service, BundleReceiver receiver, String primary, String secondary) {
        opcode = 8;
        this.fourth = service;
        this.first = receiver;
        this.second = primary;
        this.third = secondary;
    }

    /**
     * Opcode 4, cache-entry open. result receives either a CacheEntry through a or an exception
     * through b.
     */
    public AdLoadTask(CacheLoader loader, CacheClient cacheClient, zzavq entryRequest, d1_2 result) {
        opcode = 4;
        this.first = loader;
        this.second = cacheClient;
        this.third = entryRequest;
        this.fourth = result;
    }

    /**
     * Opcode 5, forwarding to the analytics object's c method.
     */
    public AdLoadTask(ForwardingListener forwarder, Pair pair, LoadInfo loadInfo, LoadData loadData) {
        opcode = 5;
        this.first = forwarder;
        this.second = pair;
        this.third = loadInfo;
        this.fourth = loadData;
    }

    /**
     * Opcode 6, a load-canceled event.
     */
    public AdLoadTask(SourceEventDispatcher dispatcher, SourceEventListener listener, LoadInfo loadInfo, LoadData loadData) {
        opcode = 6;
        this.first = dispatcher;
        this.second = listener;
        this.third = loadInfo;
        this.fourth = loadData;
    }

    /**
     * Opcode 2, signal recording.
     */
    public AdLoadTask(SignalCollector collector, String primary, String secondary, ParamBundle params) {
        opcode = 2;
        this.first = collector;
        this.second = primary;
        this.third = secondary;
        this.fourth = params;
    }
}
