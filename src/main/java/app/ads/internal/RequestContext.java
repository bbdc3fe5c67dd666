package app.ads.internal;

/**
 * The request an ad load serves.
 */
public class RequestContext {
}
