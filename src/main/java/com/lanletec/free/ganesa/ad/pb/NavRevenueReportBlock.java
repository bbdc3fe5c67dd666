/*
 * Adds nothing to its parent: the same arguments reach the same invoke, so a native ad's revenue
 * takes the same AdRevenueReport path.
 */
package com.lanletec.free.ganesa.ad.pb;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * The coroutine block a native ad's paid event launches: the same revenue report.
 */
public final class NavRevenueReportBlock extends InterRevenueReportBlock {

    public NavRevenueReportBlock(String host, String currencyCode, long valueMicros, int precision, Continuation<? super Unit> completion) {
        super(host, currencyCode, valueMicros, precision, completion);
    }
}
