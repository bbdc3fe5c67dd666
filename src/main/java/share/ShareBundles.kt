package share

import android.os.Bundle
import com.facebook.internal.Utility

object ShareBundles {

    fun buildHashtagBundle(content: com.facebook.share.model.ShareContent<*, *>): Bundle {
        val parameters = Bundle()
        val hashtag = content.shareHashtag
        // With no hashtag, null is passed as the value to putNonEmptyString.
        Utility.putNonEmptyString(parameters, "hashtag", hashtag?.hashtag)
        return parameters
    }
}
