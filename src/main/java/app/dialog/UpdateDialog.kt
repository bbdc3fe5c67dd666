package app.dialog

import android.app.Activity
import app.binding.DialogCommonOneBinding
import dialog.BaseDialog

// The update prompt; `dialog.`, `rc.` and `app.ui.dialog.UpdateDialog` are this class.
class UpdateDialog(activity: Activity) : BaseDialog<DialogCommonOneBinding>(activity, DialogCommonOneBinding::inflate) {
    companion object {
        const val DEFAULT_VALUE: Int = 0
    }
}
