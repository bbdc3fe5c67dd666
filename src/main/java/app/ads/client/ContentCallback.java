package app.ads.client;

import com.google.android.gms.ads.FullScreenContentCallback;

/**
 * The SDK's FullScreenContentCallback, as a full-screen ad is given it.
 */
public abstract class ContentCallback extends FullScreenContentCallback {
}
