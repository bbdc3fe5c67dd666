/*
 * Checks that ShareResultHandler turns the result bundles of a Facebook share into
 * FacebookCallback calls: a post with its id, a cancel, or an error. It also checks that
 * ShareBundles.buildHashtagBundle copies a content's hashtag. The SDK needs its application id and
 * client token set before sdkInitialize, so those calls come first.
 */
package share

import androidx.core.os.bundleOf
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.FacebookSdk
import com.facebook.internal.AppCall
import com.facebook.share.Sharer
import com.facebook.share.model.ShareHashtag
import com.facebook.share.model.ShareLinkContent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ShareResultHandlerTest {
    @Test
    fun reportsPostCancelAndErrorToTheCallback() {
        FacebookSdk.setApplicationId("1234")
        FacebookSdk.setClientToken("token")
        @Suppress("DEPRECATION")
        FacebookSdk.sdkInitialize(RuntimeEnvironment.getApplication())
        FacebookSdk.setAutoLogAppEventsEnabled(false)

        val results = mutableListOf<String>()
        val handler = ShareResultHandler(object : FacebookCallback<Sharer.Result> {
            override fun onSuccess(result: Sharer.Result) {
                results += "post ${result.postId}"
            }

            override fun onCancel() {
                results += "cancel"
            }

            override fun onError(error: FacebookException) {
                results += "error ${error.message}"
            }
        })
        // One AppCall is reused for every result below.
        val call = AppCall(0)
        handler.onSuccess(call, bundleOf("completionGesture" to "post", "postId" to "42"))
        // no gesture counts as a post; the extras key holds the id
        handler.onSuccess(call, bundleOf("com.facebook.platform.extra.POST_ID" to "7"))
        // The upper-case gesture under the extras key is expected to count as a cancel.
        handler.onSuccess(call, bundleOf("com.facebook.platform.extra.COMPLETION_GESTURE" to "CANCEL"))
        // A gesture other than post or cancel is expected to reach onError with the message
        // UnknownError.
        handler.onSuccess(call, bundleOf("completionGesture" to "like"))
        handler.onSuccess(call, null)
        handler.onCancel(call)
        // Six calls give five results, so the null bundle and onCancel add only one cancel between
        // them.
        assertEquals(listOf("post 42", "post 7", "cancel", "error UnknownError", "cancel"), results)
    }

    @Test
    fun hashtagBundleCarriesTheContentsHashtag() {
        val tagged = ShareLinkContent.Builder().setShareHashtag(ShareHashtag.Builder().setHashtag("#vpn").build()).build()
        assertEquals("#vpn", ShareBundles.buildHashtagBundle(tagged).getString("hashtag"))
        // Content built without a hashtag gives a bundle with no hashtag key at all, not a key
        // holding null.
        assertFalse(ShareBundles.buildHashtagBundle(ShareLinkContent.Builder().build()).containsKey("hashtag"))
    }
}
