package app.ads.internal;

/**
 * The request an ad session serves.
 */
public class RequestHolder {
}
