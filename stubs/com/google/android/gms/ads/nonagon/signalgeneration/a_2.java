// Stand-in for an obfuscated Google Mobile Ads SDK signal generator (not served): c adds a
// report's parameters, labelled, to a queue.
package com.google.android.gms.ads.nonagon.signalgeneration;

import java.util.ArrayDeque;
import java.util.HashMap;
import java.util.Map;

import app.ads.internal.ParamBundle;

public final class a_2 {

    public void c(ParamBundle params, ArrayDeque queue, String label) {
        Map<String, String> entry = new HashMap<>(params.values);
        entry.put("label", label);
        queue.add(entry);
    }
}
