/*
 * Receives paid-ad events and turns each one into an asynchronous revenue report. The
 * PaidEventListener is cast to AdTarget, whose kind chooses between an interstitial report block
 * run on the IO dispatcher and a native report block started with a null dispatcher argument. Both
 * report blocks carry the target's host plus the ad value's currency code, value in micros and
 * precision. Reports are launched fire-and-forget in GlobalScope. A null listener makes the event
 * a no-op.
 */
package app.ads.client;

import com.google.android.gms.ads.internal.client.zzs;
import com.lanletec.free.ganesa.ad.pb.InterRevenueReportBlock;
import com.lanletec.free.ganesa.ad.pb.NavRevenueReportBlock;

import browser.tabs.CoroutineBuilders;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;
import tracking.AdTarget;
import listeners.PaidEventListener;

public final class PaidEventForwarder extends PaidEventForwarderBase {

    public final PaidEventListener listener;

    public PaidEventForwarder(PaidEventListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onPaidEvent(zzs adValue) {
        PaidEventListener listener = this.listener;
        if (listener != null) {
            // Fields r, s and t are copied unchanged into the report with no unit conversion, so a
            // value of 1500000 micros is sent as 1500000.
            int precision = adValue.r;
            String currencyCode = adValue.s;
            long valueMicros = adValue.t;
            // Every listener passed in must be an AdTarget. Any other type throws
            // ClassCastException here, outside the try blocks.
            AdTarget target = (AdTarget) listener;
            // kind 1 reports interstitial revenue, every other kind native revenue
            switch (target.kind) {
                case 1: {
                    String host = target.host;
                    // This check runs outside the try, so a null host throws instead of being
                    // ignored.
                    Intrinsics.checkNotNullParameter(host, "$host");
                    try {
                        // A null currency code throws inside the try and is caught, so that event
                        // goes unreported.
                        Intrinsics.checkNotNullExpressionValue(currencyCode, "adValue.currencyCode");
                        CoroutineBuilders.async(GlobalScope.INSTANCE, Dispatchers.getIO(), null,
                                new InterRevenueReportBlock(host, currencyCode,
                                        valueMicros, precision, null), 2, null);
                    } catch (Exception e) {
                        // reporting failures are ignored
                    }
                    break;
                }
                default: {
                    String host = target.host;
                    Intrinsics.checkNotNullParameter(host, "$host");
                    try {
                        Intrinsics.checkNotNullExpressionValue(currencyCode, "adVal.currencyCode");
                        // The dispatcher argument here is null, whereas interstitial reports are
                        // given the IO dispatcher.
                        CoroutineBuilders.async(GlobalScope.INSTANCE, null, null,
                                new NavRevenueReportBlock(host, currencyCode,
                                        valueMicros, precision, null), 3, null);
                    } catch (Exception e) {
                        // reporting failures are ignored
                    }
                    break;
                }
            }
        }
    }
}
