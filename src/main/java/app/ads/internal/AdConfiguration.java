/*
 * Instances hold no fields; the second constructor takes another configuration as its source.
 */
package app.ads.internal;

/**
 * An ad unit's configuration; a child component gets its own copy.
 */
public final class AdConfiguration {

    public AdConfiguration() {
    }

    public AdConfiguration(AdConfiguration configuration) {
    }
}
