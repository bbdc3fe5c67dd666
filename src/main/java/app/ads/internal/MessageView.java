package app.ads.internal;

/**
 * Read access to a message under construction.
 */
public interface MessageView {
}
