package dialog

import android.app.Activity
import android.app.Dialog
import android.view.LayoutInflater
import androidx.viewbinding.ViewBinding

/**
 * The app's dialogs: one view binding shown as the dialog's content.
 */
open class BaseDialog<VB : ViewBinding>(activity: Activity, inflate: (LayoutInflater) -> VB) : Dialog(activity) {
    val binding: VB = inflate(layoutInflater)

    init {
        setOwnerActivity(activity)
        setContentView(binding.root)
    }
}
