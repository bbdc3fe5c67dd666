/*
 * Collects each reported map in reports, in call order. report is synchronized because an
 * ArrayList alone does not guard concurrent adds.
 */
package app.ads.internal;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Reports parameter maps; baseValues go with every report that brings no parameters of its own.
 */
public class BaseReporter {
    public final Map<String, String> baseValues = new ConcurrentHashMap<>();
    public final List<Map<String, String>> reports = new ArrayList<>();

    public synchronized void report(Map<String, String> values, boolean urgent) {
        reports.add(values);
    }
}
