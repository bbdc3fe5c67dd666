/*
 * Keeps the component it was created for, fixed at construction.
 */
package app.ads.internal;

/**
 * Loads ads for one component.
 */
public final class AdLoader {
    public final AdComponent component;

    public AdLoader(AdComponent component) {
        this.component = component;
    }
}
