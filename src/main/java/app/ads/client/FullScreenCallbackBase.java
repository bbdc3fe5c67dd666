/*
 * Subclasses must handle all five events; onFlagChanged carries a boolean alongside the ad
 * lifecycle events.
 */
package app.ads.client;

/**
 * The events of a shown full-screen ad, as the SDK's callback adapters receive them.
 */
public abstract class FullScreenCallbackBase {

    public abstract void onAdClicked();

    public abstract void onAdShowed();

    public abstract void onAdDismissed();

    public abstract void onAdImpression();

    public abstract void onFlagChanged(boolean flag);
}
