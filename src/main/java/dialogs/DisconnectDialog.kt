package dialogs

import android.app.Activity
import app.binding.DialogAttentionBinding
import dialog.BaseDialog

// Asks before disconnecting; `rc.AttentionDialog` is this class.
class DisconnectDialog(activity: Activity) :
    BaseDialog<DialogAttentionBinding>(activity, DialogAttentionBinding::inflate)
