package app.ads.internal;

/**
 * Told the rewarded interstitial ad a load brings, or its error.
 */
public abstract class RewardedInterstitialLoadCallback {
}
