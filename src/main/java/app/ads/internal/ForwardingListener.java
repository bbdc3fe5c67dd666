/*
 * Links the listener to an Owner, whose only state is an analytics object typed as Object.
 */
package app.ads.internal;

/**
 * Forwards load events to its owner's analytics.
 */
public final class ForwardingListener {
    public final Owner owner;

    public ForwardingListener(Owner owner) {
        this.owner = owner;
    }

    public static final class Owner {
        public final Object analytics;

        public Owner(Object analytics) {
            this.analytics = analytics;
        }
    }
}
