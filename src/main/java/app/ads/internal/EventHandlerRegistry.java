/*
 * Bundles three raw maps, a provider of handlers and an executor, storing them unchanged. The maps
 * are raw types, so the types of their keys and values are never checked on read.
 */
package app.ads.internal;

import java.util.Map;
import java.util.concurrent.Executor;

/**
 * The ad event handlers by event, read through their providers.
 */
public final class EventHandlerRegistry {
    public final Map first;
    public final Map second;
    public final Map third;
    public final DependencyProvider handlers;
    public final Executor executor;

    public EventHandlerRegistry(Map first, Map second, Map third, DependencyProvider handlers, Executor executor) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.handlers = handlers;
        this.executor = executor;
    }
}
