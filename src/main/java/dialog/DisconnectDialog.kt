package dialog

import android.app.Activity
import app.binding.DialogAttentionBinding

// Asks before disconnecting.
class DisconnectDialog(activity: Activity) :
    BaseDialog<DialogAttentionBinding>(activity, DialogAttentionBinding::inflate)
