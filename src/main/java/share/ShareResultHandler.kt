/*
 * Maps the result bundle of the Facebook share dialog to the success, cancel or error path of an
 * optional FacebookCallback. Success and cancel also log a share-dialog outcome event when
 * app-event auto-logging is on. A cancel arriving through onSuccess or onCancel logs the same
 * cancelled outcome.
 */
package share

import com.facebook.FacebookException
import com.facebook.appevents.InternalAppEventsLogger
import android.os.Bundle
import androidx.core.os.bundleOf
import com.facebook.FacebookCallback
import com.facebook.FacebookSdk
import com.facebook.internal.AppCall
import com.facebook.share.Sharer
import com.facebook.share.internal.ResultProcessor
import com.facebook.share.internal.ShareInternalUtility

class ShareResultHandler(val callback: FacebookCallback<Sharer.Result>?) : ResultProcessor(callback) {

    /**
     * A null bundle ends here without any callback. The gesture is read from "completionGesture",
     * or from the platform extra key when that is absent. A missing gesture counts as a post, so a
     * bundle holding only "postId" succeeds with that id.
     */
    override fun onSuccess(appCall: AppCall, bundle: Bundle?) {
        if (bundle != null) {
            val completionGesture = if (bundle.containsKey("completionGesture")) {
                bundle.getString("completionGesture")
            } else {
                bundle.getString("com.facebook.platform.extra.COMPLETION_GESTURE")
            }
            if (completionGesture == null || "post".equals(completionGesture, ignoreCase = true)) {
                val callback =
                    callback
                // The post id is looked up under three keys in this order, and is null if none is
                // present.
                val postId =
                    if (bundle.containsKey("postId")) {
                        bundle.getString("postId")
                    } else if (bundle.containsKey(
                            "com.facebook.platform.extra.POST_ID"
                        )
                    ) {
                        bundle.getString(
                            "com.facebook.platform.extra.POST_ID")
                    } else {
                        bundle.getString("post_id")
                    }
                val context = FacebookSdk.getApplicationContext()
                var logger: InternalAppEventsLogger? =  InternalAppEventsLogger(context)

                val parameters: Bundle = bundleOf("fb_share_dialog_outcome" to "succeeded")
                // The outcome is logged only when auto-logging of app events is on; the callback fires either
                // way.
                if ( FacebookSdk.getAutoLogAppEventsEnabled()!=false) {
                    logger?.logEventImplicitly("fb_share_dialog_result", null, parameters)
                }
                callback?.onSuccess(Sharer.Result(postId))
            } else if ("cancel".equals(completionGesture, ignoreCase = true)) {
                val callback =
                    callback
                val context = FacebookSdk.getApplicationContext()
                var logger: InternalAppEventsLogger? =  InternalAppEventsLogger(context)

                val parameters: Bundle = bundleOf("fb_share_dialog_outcome" to "cancelled")
                if ( FacebookSdk.getAutoLogAppEventsEnabled()!=false) {
                    logger?.logEventImplicitly("fb_share_dialog_result", null, parameters)
                }
                callback?.onCancel()
            } else {
                // Any other gesture value is reported as an error, with no outcome event logged.
                ShareInternalUtility.invokeOnErrorCallback(callback,
                    FacebookException("UnknownError"))
            }
        }
    }

    /**
     * Logs the cancelled outcome and notifies the callback, just as the "cancel" gesture does in
     * onSuccess.
     */
    override fun onCancel(appCall: AppCall) {
        val callback =
            callback
        val context = FacebookSdk.getApplicationContext()
        var logger: InternalAppEventsLogger? =  InternalAppEventsLogger(context)

        val parameters: Bundle = bundleOf("fb_share_dialog_outcome" to "cancelled")
        if ( FacebookSdk.getAutoLogAppEventsEnabled()!=false) {
            logger?.logEventImplicitly("fb_share_dialog_result", null, parameters)
        }
        callback?.onCancel()
    }

    /**
     * The error is forwarded unchanged to the callback, and no event is logged.
     */
    override fun onError(appCall: AppCall, error: FacebookException) {
        ShareInternalUtility.invokeOnErrorCallback(callback, error)
    }
}
