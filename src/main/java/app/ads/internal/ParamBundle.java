/*
 * Reporter.record fills this ConcurrentHashMap, which rejects null keys and null values.
 */
package app.ads.internal;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The parameters of one report.
 */
public final class ParamBundle {
    public final Map<String, String> values = new ConcurrentHashMap<>();
}
