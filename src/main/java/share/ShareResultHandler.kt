package share

import com.facebook.FacebookException
import com.facebook.appevents.j_2
import android.os.Bundle
import l4.u_2
import l4.e_2
import l4.k_2

class ShareResultHandler(val callback: k_2<com.facebook.share.a_2>?) : ResultProcessor(callback) {

    override fun onSuccess(appCall: com.facebook.internal.a_2?, bundle: Bundle?) {
        if (bundle != null) {
            // The plain "completionGesture" key wins; the extras key is read only when it is
            // absent. A null bundle produces no callback at all.
            val completionGesture = if (bundle.containsKey("completionGesture")) {
                bundle.getString("completionGesture")
            } else {
                bundle.getString("com.facebook.platform.extra.COMPLETION_GESTURE")
            }
            // A missing gesture counts as a post, so a result with no gesture is reported as
            // success.
            if (completionGesture == null || "post".equals(completionGesture, ignoreCase = true)) {
                val callback =
                    callback
                // The post id is looked up under three keys in this order; if none is present the
                // id is null.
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
                val context = l4.u_2.a()
                var logger: j_2? =  j_2(context, null, null)

                val parameters: Bundle = e_2.a("fb_share_dialog_outcome", "succeeded")
                // The outcome is logged only when u_2.c() returns true; the callback fires either
                // way.
                if ( u_2.c()!=false) {
                    logger?.g("fb_share_dialog_result", null, parameters)
                }
                callback?.c(com.facebook.share.a_2(postId))
            } else if ("cancel".equals(completionGesture, ignoreCase = true)) {
                val callback =
                    callback
                val context = u_2.a()
                var logger: j_2? =  j_2(context, null, null)

                val parameters: Bundle = e_2.a("fb_share_dialog_outcome", "cancelled")
                if ( u_2.c()!=false) {
                    logger?.g("fb_share_dialog_result", null, parameters)
                }
                callback?.a()
            } else {
                ShareErrors.fail(callback,
                    FacebookException("UnknownError"))
            }
        }
    }

    /**
     * This logs the same "cancelled" outcome as a cancel gesture inside onSuccess.
     */
    override fun onCancel(appCall: com.facebook.internal.a_2?) {
        val callback =
            callback
        val context = l4.u_2.a()
        var logger: j_2? =  j_2(context, null, null)

        val parameters: Bundle = e_2.a("fb_share_dialog_outcome", "cancelled")
        if ( l4.u_2.c()!=false) {
            logger?.g("fb_share_dialog_result", null, parameters)
        }
        callback?.a()
    }

    override fun onError(appCall: com.facebook.internal.a_2?, error: FacebookException) {
        ShareErrors.fail(callback, error)
    }
}
