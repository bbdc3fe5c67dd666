/*
 * Gives a loaded ad's response info, the callback that receives its full-screen events, and show
 * on a given Activity.
 */
package app.ads.fullscreen;

import android.app.Activity;

import com.google.android.gms.ads.ResponseInfo;

import app.ads.client.ContentCallback;

/**
 * A loaded full-screen ad: its response, its content callback, and show.
 */
public abstract class FullScreenAd {

    public abstract ResponseInfo getResponseInfo();

    public abstract void setContentCallback(ContentCallback callback);

    public abstract void show(Activity activity);
}
