/*
 * Keeps one open session in a final field, so the holder can be passed around while the session
 * stays fixed.
 */
package app.ads.internal;

/**
 * Holds an open ad session.
 */
public final class SessionHolder {
    public final AdSessionBase session;

    public SessionHolder(AdSessionBase session) {
        this.session = session;
    }
}
