package app.ads.internal;

/**
 * The SDK's cache of files.
 */
public class FileCache {
}
