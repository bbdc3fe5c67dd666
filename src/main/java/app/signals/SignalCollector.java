/*
 * Keeps the Reporter that its collected signals are recorded with, in a final field set once.
 */
package app.signals;

import app.ads.internal.Reporter;

/**
 * Collects the signals of an ad request; its reporter records them.
 */
public final class SignalCollector {
    public final Reporter reporter;

    public SignalCollector(Reporter reporter) {
        this.reporter = reporter;
    }
}
