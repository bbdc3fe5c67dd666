/*
 * Dismisses the dialog given at construction on any click; the clicked view is ignored.
 */
package listeners

import android.app.Dialog
import android.view.View

// The button of the country-blocked dialog closes it.
class CountryDialogClickListener(private val dialog: Dialog) : View.OnClickListener {
    override fun onClick(v: View) {
        dialog.dismiss()
    }
}
