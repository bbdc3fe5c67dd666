/*
 * Every get call returns the same AdClient that was given to the constructor.
 */
package app.ads.internal;

/**
 * Provides the ad client.
 */
public final class ClientModule extends AdModule {
    public final AdClient value;

    public ClientModule(AdClient value) {
        this.value = value;
    }

    @Override
    public AdClient get() {
        return value;
    }
}
