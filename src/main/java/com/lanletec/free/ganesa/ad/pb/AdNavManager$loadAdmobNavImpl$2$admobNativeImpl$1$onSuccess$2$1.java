package com.lanletec.free.ganesa.ad.pb;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * The coroutine block a native ad's paid event launches: the same revenue report.
 */
public final class AdNavManager$loadAdmobNavImpl$2$admobNativeImpl$1$onSuccess$2$1 extends AdIntManager$loadAdmobInterImpl$2$admobInterImpl$1$onSuccess$1$1 {

    public AdNavManager$loadAdmobNavImpl$2$admobNativeImpl$1$onSuccess$2$1(String host, String currencyCode, long valueMicros, int precision, Continuation<? super Unit> completion) {
        super(host, currencyCode, valueMicros, precision, completion);
    }
}
