/*
 * Every kind dismisses the dialog; only kind 1 opens the store link first.
 */
package dialog

import android.app.Dialog
import android.view.View
import com.lanletec.free.ganesa.R
import com.lanletec.free.ganesa.ext.mmkv
import helpers.IntentUtils

/**
 * A dialog button: kind 1 opens the store page of the package the config names (the update),
 * then the dialog is dismissed.
 */
class DialogClickListener(private val dialog: Dialog, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        // Throws unless the dialog's owner activity was set, as BaseDialog does.
        val activity = dialog.ownerActivity!!
        if (kind == 1) {
            // Uses this app's package when the key is missing; the elvis covers a null return.
            val pkg = mmkv.decodeString("SHARE_PKG", activity.packageName) ?: activity.packageName
            IntentUtils.openLink(activity, activity.getString(R.string.share_play_store_url, pkg))
        }
        dialog.dismiss()
    }
}
