/*
 * Opens no session itself. Each session comes from the factory's createSession, given the response
 * context and the session options.
 */
package app.ads.internal;

/**
 * Opens ad sessions through its factory.
 */
public final class SessionManager {
    public final SessionFactory factory;

    public SessionManager(SessionFactory factory) {
        this.factory = factory;
    }

    public interface SessionFactory {
        AdSessionBase createSession(ResponseContext context, SessionOptions options);
    }
}
