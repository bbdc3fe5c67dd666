package app.ads.internal;

/**
 * The scheduler an ad session runs its work on.
 */
public class AdScheduler {
}
