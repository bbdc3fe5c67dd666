package dialog

import android.app.Activity
import app.binding.DialogCommonOneBinding

// The update prompt.
class UpdateDialog(activity: Activity) : BaseDialog<DialogCommonOneBinding>(activity, DialogCommonOneBinding::inflate)
