/*
 * Pairs a response's data and info with its request in one immutable value. request is an Object,
 * so any request type fits.
 */
package app.ads.internal;

/**
 * An ad response with its info and its request.
 */
public final class ResponseContext {
    public final ResponseData data;
    public final ResponseInfo info;
    public final Object request;

    public ResponseContext(ResponseData data, ResponseInfo info, Object request) {
        this.data = data;
        this.info = info;
        this.request = request;
    }
}
