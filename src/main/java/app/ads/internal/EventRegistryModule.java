/*
 * get returns the EventRegistry given at construction, the same instance on every call.
 */
package app.ads.internal;

/**
 * Provides the event registry.
 */
public final class EventRegistryModule extends AdModule {
    public final EventRegistry registry;

    public EventRegistryModule(EventRegistry registry) {
        this.registry = registry;
    }

    @Override
    public Object get() {
        return registry;
    }
}
