package app.ads.internal;

/**
 * Measures an ad's views.
 */
public class MeasurementClient {
}
