package app.ads.internal;

/**
 * Where an ad is rendered.
 */
public final class RenderTarget {
}
