package app.ads.internal;

/**
 * Told the rewarded ad a load brings, or its error.
 */
public abstract class RewardedLoadCallback {
}
