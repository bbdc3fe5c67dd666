package app.ads.internal;

/**
 * The settings a signal task runs with.
 */
public class TaskConfig {
}
