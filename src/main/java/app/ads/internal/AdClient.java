package app.ads.internal;

/**
 * The client that talks to the ad server.
 */
public final class AdClient {
}
