/*
 * Every get call returns the connection-info string this module was built with; a null is returned
 * as it is.
 */
package app.ads.internal;

/**
 * Provides the connection info.
 */
public final class ConnectionInfoModule extends AdModule {
    public final String value;

    public ConnectionInfoModule(String value) {
        this.value = value;
    }

    @Override
    public String get() {
        return value;
    }
}
