/*
 * Carries one RenderTarget, fixed at construction, which may be null.
 */
package app.ads.internal;

/**
 * How an ad is rendered, and where.
 */
public final class RenderOptions {
    public final RenderTarget target;

    public RenderOptions(RenderTarget target) {
        this.target = target;
    }
}
