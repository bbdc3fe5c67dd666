package app.ads.internal;

/**
 * Runs an ad request's work off the main thread.
 */
public final class BackgroundWorker {
}
