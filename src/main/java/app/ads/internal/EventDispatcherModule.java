/*
 * Supplies one Executor. provide returns it typed and get returns the same object as Object, so
 * both give the identical executor.
 */
package app.ads.internal;

import java.util.concurrent.Executor;

/**
 * Provides the event executor.
 */
public final class EventDispatcherModule extends AdModule {
    public final Executor value;

    public EventDispatcherModule(Executor value) {
        this.value = value;
    }

    public Executor provide() {
        return value;
    }

    @Override
    public Object get() {
        return value;
    }
}
