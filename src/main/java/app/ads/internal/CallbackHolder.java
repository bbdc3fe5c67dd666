/*
 * A mutable box; its callback field stays null until something assigns it.
 */
package app.ads.internal;

import app.ads.client.ContentCallback;

/**
 * Holds a full-screen ad's content callback; the ad hands the holder over when it shows.
 */
public final class CallbackHolder {
    public ContentCallback callback;
}
