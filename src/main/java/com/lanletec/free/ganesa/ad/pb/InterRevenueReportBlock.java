/*
 * Has the JVM shape of a suspend block taking the scope, so it can be handed to a coroutine
 * builder. invoke never suspends and returns Unit at once after the report.
 */
package com.lanletec.free.ganesa.ad.pb;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

/**
 * The coroutine block an interstitial's paid event launches: reports the revenue for the host the
 * ad loaded on.
 */
public class InterRevenueReportBlock implements Function2<Object, Continuation<? super Unit>, Object> {
    private final String host;
    private final String currencyCode;
    private final long valueMicros;
    private final int precision;

    /**
     * The completion argument is not stored; invoke receives its own continuation.
     */
    public InterRevenueReportBlock(String host, String currencyCode, long valueMicros, int precision, Continuation<? super Unit> completion) {
        this.host = host;
        this.currencyCode = currencyCode;
        this.valueMicros = valueMicros;
        this.precision = precision;
    }

    @Override
    public Object invoke(Object scope, Continuation<? super Unit> completion) {
        // Runs on the thread of the dispatcher that launched the block.
        new AdRevenueReport(host, currencyCode, valueMicros, precision).report();
        return Unit.INSTANCE;
    }
}
