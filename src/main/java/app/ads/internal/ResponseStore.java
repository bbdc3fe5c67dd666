package app.ads.internal;

/**
 * Keeps ad responses.
 */
public final class ResponseStore {
}
