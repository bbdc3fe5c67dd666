/*
 * Holds the splash activity and answers clicks on the privacy text with an empty onClick.
 */
package clicks

import android.view.View
import com.lanletec.free.ganesa.ui.activity.OpenActivity

// A tap on the privacy text outside its policy link does nothing.
class PrivacyTextClickListener(private val activity: OpenActivity) : View.OnClickListener {
    override fun onClick(v: View) {}
}
