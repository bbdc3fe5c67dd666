package dialog

import android.app.Activity
import app.binding.DialogCommonOneBinding

// The update prompt.
class UpdateDialog(activity: Activity) : BaseDialog<DialogCommonOneBinding>(activity, DialogCommonOneBinding::inflate) {
    companion object {
        const val DEFAULT_VALUE: Int = 0
    }
}
