/*
 * Clickable text span for AboutActivity. A tap reads the contact_information string and passes it
 * to IntentUtils.openContact, and the link is drawn in a fixed colour.
 */
package app.ui.listeners

import android.graphics.Color
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import com.lanletec.free.ganesa.R
import com.lanletec.free.ganesa.ui.activity.AboutActivity
import helpers.IntentUtils

class ContactLinkSpan(private val activity: AboutActivity) : ClickableSpan() {
    override fun onClick(widget: View) {
        val contactUrl = activity.getString(R.string.contact_information)
        IntentUtils.openContact(activity, contactUrl)
    }

    override fun updateDrawState(ds: TextPaint) {
        ds.linkColor = Color.parseColor("#FF7F7F")
        // Must come after the linkColor assignment, because ClickableSpan's updateDrawState paints
        // the text with ds.linkColor.
        super.updateDrawState(ds)
    }
}
