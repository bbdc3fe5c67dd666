/*
 * An immutable pair: the source URI string and the count of bytes read from it.
 */
package app.ads.internal;

/**
 * What a media load read: its source and byte count.
 */
public final class LoadInfo {
    public final String uri;
    public final long bytesLoaded;

    public LoadInfo(String uri, long bytesLoaded) {
        this.uri = uri;
        this.bytesLoaded = bytesLoaded;
    }
}
