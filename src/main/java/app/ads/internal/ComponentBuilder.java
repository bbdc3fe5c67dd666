/*
 * Parts are assigned to the public fields, and then build passes this builder itself to a new
 * AdComponent. Nothing is checked here, so a part left unset stays null.
 */
package app.ads.internal;

import com.google.android.gms.internal.ads.e2_2;

/**
 * Builds a child component of an ad component from the parts set on it.
 */
public final class ComponentBuilder {
    public final AdComponent parent;
    public AdConfiguration configuration;
    public EventRegistry registry;
    public e2_2 state;
    public RenderOptions renderOptions;
    public ResponseHolder responseHolder;
    public ViewContainer viewContainer;

    public ComponentBuilder(AdComponent parent) {
        this.parent = parent;
    }

    public Object build() {
        return new AdComponent(this);
    }
}
