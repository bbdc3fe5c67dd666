package app.ads.remote;

import app.ads.client.ResponseInfo;

/**
 * A response info on the other side of the binder.
 */
public interface RemoteResponseInfo extends ResponseInfo {
}
