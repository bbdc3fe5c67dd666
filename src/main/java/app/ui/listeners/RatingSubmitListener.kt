/*
 * On a rating change, routes low ratings to the contact page and higher ones to
 * share_play_store_url formatted with the package name. It then hides the rating bar and stores
 * SHOW_USER_SCORE as false.
 */
package app.ui.listeners

import android.view.View
import app.binding.ReportBinding
import com.lanletec.free.ganesa.R
import com.lanletec.free.ganesa.common.widget.RatingView
import com.lanletec.free.ganesa.ext.mmkv
import com.lanletec.free.ganesa.ui.activity.ReportActivity
import helpers.IntentUtils

class RatingSubmitListener(private val activity: ReportActivity, private val binding: ReportBinding) : RatingView.OnRatingChangeListener {

    override fun onRatingChanged(rating: Float) {
        // Ratings of 3 and below, such as 3.0 or 2.5, go to contact; anything above 3, such as
        // 3.5, goes to the rating link.
        if (rating <= 3) {
            //send user feedback
            val contactUrl = activity.getString(R.string.contact_information)
            IntentUtils.openContact(activity, contactUrl)
        } else {
            val rateUrl = activity.run { getString(R.string.share_play_store_url, packageName) }
            IntentUtils.openLink(activity, rateUrl)
        }
        // Runs after either branch, so the bar disappears after the first rating change whatever
        // the score.
        binding.rateBar.root.visibility = View.GONE
        mmkv.encode("SHOW_USER_SCORE", false)
    }

}
