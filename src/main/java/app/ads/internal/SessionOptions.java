/*
 * Wraps the session mode in an immutable value of the kind SessionFactory.createSession takes.
 */
package app.ads.internal;

/**
 * The options an ad session is opened with.
 */
public final class SessionOptions {
    public final SessionMode mode;

    public SessionOptions(SessionMode mode) {
        this.mode = mode;
    }
}
