/*
 * dispatch runs the listener directly on the calling thread.
 */
package app.ads.internal;

/**
 * Hands a loaded response to its listener.
 */
public final class LoadHelper {

    public static void dispatch(RequestContext request, ResponseContext response, LoadListener listener) {
        listener.run();
    }
}
