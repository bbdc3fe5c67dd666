package app.ads.internal;

/**
 * Told when a signal task is done.
 */
public interface TaskCallback {
}
