package com.lanletec.free.ganesa.ad.pb;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

/**
 * The coroutine block an interstitial's paid event launches: reports the revenue for the host the
 * ad loaded on.
 */
public class AdIntManager$loadAdmobInterImpl$2$admobInterImpl$1$onSuccess$1$1 implements Function2<Object, Continuation<? super Unit>, Object> {
    private final String host;
    private final String currencyCode;
    private final long valueMicros;
    private final int precision;

    public AdIntManager$loadAdmobInterImpl$2$admobInterImpl$1$onSuccess$1$1(String host, String currencyCode, long valueMicros, int precision, Continuation<? super Unit> completion) {
        this.host = host;
        this.currencyCode = currencyCode;
        this.valueMicros = valueMicros;
        this.precision = precision;
    }

    @Override
    public Object invoke(Object scope, Continuation<? super Unit> completion) {
        new AdRevenueReport(host, currencyCode, valueMicros, precision).report();
        return Unit.INSTANCE;
    }
}
