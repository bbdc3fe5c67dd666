/*
 * Each component is either a root, built from its five parts with parts set to null, or a child. A
 * child copies its parent's five parts and keeps the ComponentBuilder it was made from. Every call
 * to f() hands out a new ComponentBuilder for this component. loaderProvider binds each AdLoader
 * it creates to this component.
 */
package app.ads.internal;

import com.google.android.gms.internal.ads.o1_2;
import com.google.android.gms.internal.ads.u_2;

import modules.SupportModule;

/**
 * An ad component: its response, modules and, for a child, the parts it was built from. Each
 * loader it provides is a new one.
 */
public final class AdComponent implements o1_2 {
    public final ResponseContext responseContext;
    public final ModuleConfig config;
    public final u_2 counter;
    public final SupportModule support;
    public final DefaultModule defaults;
    public final ComponentBuilder parts;
    public final DependencyProvider loaderProvider = () -> new AdLoader(this);

    public AdComponent(ResponseContext responseContext, ModuleConfig config, u_2 counter, SupportModule support, DefaultModule defaults) {
        this.responseContext = responseContext;
        this.config = config;
        this.counter = counter;
        this.support = support;
        this.defaults = defaults;
        this.parts = null;
    }

    AdComponent(ComponentBuilder parts) {
        // parts.parent must be set, or the copies below throw NullPointerException.
        AdComponent parent = parts.parent;
        this.responseContext = parent.responseContext;
        this.config = parent.config;
        this.counter = parent.counter;
        this.support = parent.support;
        this.defaults = parent.defaults;
        this.parts = parts;
    }

    @Override
    public ComponentBuilder f() {
        return new ComponentBuilder(this);
    }
}
