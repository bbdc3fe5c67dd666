/*
 * Clickable text span for OpenActivity. A tap reads the policy_information string and opens it
 * through IntentUtils.openLink, and the link is drawn in a fixed colour.
 */
package app.ui.listeners

import android.graphics.Color
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import com.lanletec.free.ganesa.R
import com.lanletec.free.ganesa.ui.activity.OpenActivity
import helpers.IntentUtils

class PolicyLinkSpan(private val activity: OpenActivity) : ClickableSpan() {

    override fun onClick(widget: View) {
        val policyInformation = activity.getString(R.string.policy_information)
        IntentUtils.openLink(activity, policyInformation)
    }

    override fun updateDrawState(ds: TextPaint) {
        ds.linkColor = Color.parseColor("#FF7F7F")
        // Must follow the linkColor assignment, because ClickableSpan's updateDrawState colours
        // the text from ds.linkColor.
        super.updateDrawState(ds)
    }

}
