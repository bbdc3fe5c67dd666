package share

import android.os.Bundle
import com.facebook.internal.o0_2

object ShareBundles {

    fun buildHashtagBundle(content: com.facebook.share.model.ShareContent<*, *>): Bundle {
        val parameters = Bundle()
        val hashtag = content.v
        // With no hashtag, null is passed as the value to o0_2.N.
        o0_2.N(parameters, "hashtag", hashtag?.q)
        return parameters
    }
}
