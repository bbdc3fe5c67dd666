/*
 * record puts the key and value into the bundle's map, replacing any earlier value for that key.
 */
package app.ads.internal;

/**
 * A reporter that also records single values into a report's parameters.
 */
public final class Reporter extends BaseReporter {

    public void record(String key, String value, ParamBundle params) {
        params.values.put(key, value);
    }
}
