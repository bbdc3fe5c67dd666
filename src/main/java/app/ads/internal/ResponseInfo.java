package app.ads.internal;

/**
 * What is known of an ad response.
 */
public class ResponseInfo {
}
