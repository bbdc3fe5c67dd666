/*
 * Holds only the SessionManager passed in, and that reference never changes after construction.
 */
package app.ads.internal;

/**
 * The part of an ad component that opens sessions.
 */
public final class AdSessionComponent {
    public final SessionManager sessionManager;

    public AdSessionComponent(SessionManager sessionManager) {
        this.sessionManager = sessionManager;
    }
}
