package app.interstitial;

/**
 * Told the interstitial ad a load brings, or its error.
 */
public abstract class InterstitialLoadCallback {
}
