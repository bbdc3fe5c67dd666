/*
 * Each host makes its own LoadHelper when it is constructed.
 */
package app.ads.internal;

/**
 * Hosts ad loads and their helper.
 */
public final class AdLoaderHost {
    public final LoadHelper helper = new LoadHelper();
}
