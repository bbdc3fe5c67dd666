package app.ads.internal;

/**
 * The ad requests waiting to be sent.
 */
public final class RequestQueue {
}
