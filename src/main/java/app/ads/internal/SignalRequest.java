/*
 * Holds the collector and four string parts of a signal request: connection, target, first and
 * second. All are final and kept as given, with no check for null or empty strings.
 */
package app.ads.internal;

/**
 * A request for the signals of an ad request.
 */
public final class SignalRequest {
    public final SignalCollector collector;
    public final String connection;
    public final String target;
    public final String first;
    public final String second;

    public SignalRequest(SignalCollector collector, String connection, String target, String first, String second) {
        this.collector = collector;
        this.connection = connection;
        this.target = target;
        this.first = first;
        this.second = second;
    }
}
