/*
 * Packs seven deferred actions into one Runnable, using the same scheme as the other task classes
 * in this package: four final Object slots filled by a constructor and an opcode that picks the
 * cast-and-call branch in run(). The actions forward media-source load events, build and send a
 * key-value report, start a rewarded ad load, and check service availability before queuing a
 * measurement send. The remaining action turns a name and bundle into an event and processes it.
 * The measurement branch hands the actual send to an AdLoadTask, so the two classes form one send
 * pipeline.
 */
package app.tasks;

import app.measurement.ServiceClient;
import app.measurement.EventReporter;
import app.measurement.EventProcessor;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;

import com.google.android.gms.common.GoogleApiAvailabilityLight;
import com.google.android.gms.internal.ads.a8_2;
import com.google.android.gms.internal.ads.r0_2;
import com.google.android.gms.internal.ads.s0_2;
import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;
import com.google.android.gms.measurement.internal.zzaw;

import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;

import app.ads.internal.PeriodId;
import app.ads.internal.Reporter;
import app.ads.internal.BaseReporter;
import app.ads.internal.SourceEventDispatcher;
import app.ads.internal.SourceEventListener;
import app.ads.internal.ForwardingListener;
import app.ads.internal.RewardedLoadCallback;
import app.ads.internal.LoadData;
import app.ads.internal.LoadInfo;
import app.ads.internal.ParamBundle;

import app.availability.ApiAvailability;

import app.binder.BundleReceiver;

import app.request.AdRequestHolder;

public final class BundleSendTask implements Runnable {

    // Selects which action run() performs; set by the constructor that was used.
    public final int opcode;
    /**
     * Slot contents depend on opcode. For example, the EventReporter constructor puts the reporter
     * in fourth, the name in first, the fixed string "_err" in second and the bundle in third.
     */
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;

    /**
     * Opcode 6. second is always the literal "_err", never a caller value, and the default branch
     * passes it on as createEvent's second argument.
     */
    public BundleSendTask(EventReporter reporter, String name, Bundle bundle) {
        opcode = 6;
        this.fourth = reporter;
        this.first = name;
        this.second = "_err";
        this.third = bundle;
    }

    @Override
    public void run() {
        switch (this.opcode) {
            case 0:
                androidx.media2.exoplayer.external.source.k_2.a_2 dispatcher = (androidx.media2.exoplayer.external.source.k_2.a_2) this.first;
                androidx.media2.exoplayer.external.source.k_2 listener = (androidx.media2.exoplayer.external.source.k_2) this.second;
                androidx.media2.exoplayer.external.source.k_2.b_2 loadInfo = (androidx.media2.exoplayer.external.source.k_2.b_2) this.third;
                androidx.media2.exoplayer.external.source.k_2.c_2 loadData = (androidx.media2.exoplayer.external.source.k_2.c_2) this.fourth;
                // Opcode 0 calls listener.i. The sibling classes use n and j at the same point, so
                // each class fires a different event from the same argument layout.
                listener.i(dispatcher.a, dispatcher.b, loadInfo, loadData);
                return;
            case 1:
                BaseReporter reporter = (Reporter) this.first;
                ParamBundle params = (ParamBundle) this.second;
                String str = (String) this.third;
                Pair[] pairArr = (Pair[]) this.fourth;
                Map concurrentHashMap;
                // With no params, a fresh ConcurrentHashMap is copied from the reporter's
                // baseValues, so the additions below leave the base map unchanged. With params,
                // its values map is filled in place.
                if (params == null) {
                    Objects.requireNonNull(reporter);
                    concurrentHashMap = new ConcurrentHashMap<>(reporter.baseValues);
                } else {
                    concurrentHashMap = params.values;
                }
                // The "action" entry is added only when the action string is non-empty.
                if (!TextUtils.isEmpty("action") && !TextUtils.isEmpty(str)) {
                    concurrentHashMap.put("action", str);
                }
                // Pairs with a null or empty key or value are skipped, so no null reaches put.
                // Later pairs overwrite earlier keys, including "action". For example, action
                // "click" with pairs ("a","1") and ("b","") yields {action=click, a=1} plus any
                // base values.
                for (Pair<String, String> pair : pairArr) {
                    String str2 = (String) pair.first;
                    String str3 = (String) pair.second;
                    if (!TextUtils.isEmpty(str2) && !TextUtils.isEmpty(str3)) {
                        concurrentHashMap.put(str2, str3);
                    }
                }
                // The completed map is passed to report together with false.
                reporter.report(concurrentHashMap, false);
                return;
            case 2:
                Context context = (Context) this.first;
                String str4 = (String) this.second;
                AdRequestHolder request = (AdRequestHolder) this.third;
                RewardedLoadCallback callback = (RewardedLoadCallback) this.fourth;
                // An IllegalStateException is caught and reported under the tag "RewardedAd.load"
                // rather than escaping run(). Other exceptions propagate.
                try {
                    new s0_2(context, str4).d(request.internalRequest, callback);
                    return;
                } catch (IllegalStateException e) {
                    r0_2.a(context).b(e, "RewardedAd.load");
                    return;
                }
            case 3:
                ((a8_2) ((ForwardingListener) this.first).owner.analytics).d(((Integer) ((Pair) this.second).first).intValue(), (PeriodId) ((Pair) this.second).second, (LoadInfo) this.third, (LoadData) this.fourth);
                return;
            case 4:
                ((SourceEventListener) this.second).onLoadCompleted(0, ((SourceEventDispatcher) this.first).periodId, (LoadInfo) this.third, (LoadData) this.fourth);
                return;
            case 5:
                ServiceClient serviceClient = ((AppMeasurementDynamiteService) this.fourth).q.v();
                BundleReceiver receiver = (BundleReceiver) this.first;
                zzaw eventToSend = (zzaw) this.second;
                String str5 = (String) this.third;
                // Thread and initialization checks come before the availability test, so misuse
                // fails fast even when the service is missing.
                serviceClient.checkOnWorkerThread();
                serviceClient.checkInitialized();
                com.google.android.gms.measurement.internal.e_2 utils = serviceClient.host.A();
                Objects.requireNonNull(utils);
                // A nonzero availability result means no service call is attempted. The receiver
                // is then answered directly with an empty byte array, not null, unlike the null
                // that AdLoadTask case 7 delivers on failure.
                if (ApiAvailability.instance.checkAvailability(utils.a.a, GoogleApiAvailabilityLight.GOOGLE_PLAY_SERVICES_VERSION_CODE) != 0) {
                    serviceClient.host.y().i.c("Not bundling data. Service unavailable or out of date");
                    serviceClient.host.A().G(receiver, new byte[0]);
                    return;
                }
                // On the available path, the send and the reply to the receiver are done by an
                // AdLoadTask with opcode 7 handed to runOnService.
                serviceClient.runOnService(new AdLoadTask(serviceClient, eventToSend, str5, receiver));
                return;
            default:
                // Builds the event from first, second and the bundle with origin "auto" and the
                // processor clock's current time in milliseconds. The trailing false and true are
                // passed through as given.
                zzaw event = ((EventReporter) this.fourth).processor.getUtils().createEvent((String) this.first, (String) this.second, (Bundle) this.third, "auto", ((EventReporter) this.fourth).processor.getClock().currentTimeMillis(), false, true);
                EventProcessor processor = ((EventReporter) this.fourth).processor;
                // Fails with "null reference" if createEvent returned null, before processEvent is
                // reached.
                Objects.requireNonNull(event, "null reference");
                processor.processEvent(event, (String) this.first);
                return;
        }
    }

    /**
     * Opcode 2, rewarded ad load.
     */
    public BundleSendTask(Context context, String adUnitId, AdRequestHolder request, RewardedLoadCallback callback) {
        opcode = 2;
        this.first = context;
        this.second = adUnitId;
        this.third = request;
        this.fourth = callback;
    }

    /**
     * Opcode 0, forwarding through listener.i.
     */
    public BundleSendTask(androidx.media2.exoplayer.external.source.k_2.a_2 dispatcher, androidx.media2.exoplayer.external.source.k_2 listener,
            androidx.media2.exoplayer.external.source.k_2.b_2 loadInfo, androidx.media2.exoplayer.external.source.k_2.c_2 loadData) {
        opcode = 0;
        this.first = dispatcher;
        this.second = listener;
        this.third = loadInfo;
        this.fourth = loadData;
    }

    /**
     * Opcode 5. The service is stored in fourth and the receiver in first, matching the casts in
     * case 5.
     */
    public BundleSendTask(AppMeasurementDynamiteService service, BundleReceiver receiver, zzaw event, String appId) {
        opcode = 5;
        this.fourth = service;
        this.first = receiver;
        this.second = event;
        this.third = appId;
    }

    /**
     * Opcode 1. params may be null, which selects the copy of baseValues, but pairs must not be
     * null because run() iterates it.
     */
    public BundleSendTask(Reporter reporter, ParamBundle params, String action, Pair[] pairs) {
        opcode = 1;
        this.first = reporter;
        this.second = params;
        this.third = action;
        this.fourth = pairs;
    }

    /**
     * Opcode 3, forwarding to the analytics object's d method.
     */
    public BundleSendTask(ForwardingListener forwarder, Pair pair, LoadInfo loadInfo, LoadData loadData) {
        opcode = 3;
        this.first = forwarder;
        this.second = pair;
        this.third = loadInfo;
        this.fourth = loadData;
    }

    /**
     * Opcode 4, a load-completed event.
     */
    public BundleSendTask(SourceEventDispatcher dispatcher, SourceEventListener listener, LoadInfo loadInfo, LoadData loadData) {
        opcode = 4;
        this.first = dispatcher;
        this.second = listener;
        this.third = loadInfo;
        this.fourth = loadData;
    }
}
