package app.ads.internal;

/**
 * The body of an ad response.
 */
public class ResponseData {
}
