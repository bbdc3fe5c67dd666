package app.ads.internal;

/**
 * The transport of outgoing ad requests.
 */
public final class TransportQueue {
}
