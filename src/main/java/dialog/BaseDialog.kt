/*
 * Inflates the binding in the constructor, so callers can fill its views before show.
 */
package dialog

import android.app.Activity
import android.app.Dialog
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.viewbinding.ViewBinding

/**
 * The app's dialogs: one view binding shown as the dialog's content, at the size its layout gives.
 */
open class BaseDialog<VB : ViewBinding>(activity: Activity, inflate: (LayoutInflater, ViewGroup?, Boolean) -> VB) : Dialog(activity) {
    // inflated against a parent, so the root keeps its layout's width and height
    val binding: VB = inflate(layoutInflater, FrameLayout(activity), false)

    init {
        // Keeps ownerActivity set; DialogClickListener's !! relies on it.
        setOwnerActivity(activity)
        // Passing the root's own params is what keeps the inflated size on screen.
        setContentView(binding.root, binding.root.layoutParams)
    }
}
