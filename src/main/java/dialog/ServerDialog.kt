/*
 * Only the right button is wired here; a caller setting its own listener on it replaces this
 * dismiss.
 */
package dialog

import android.app.Activity
import app.binding.DialogCommonThreeBinding

// Asks before switching or refreshing servers while connected: the callers fill the text and the
// left button; the right one cancels.
class ServerDialog(activity: Activity) :
    BaseDialog<DialogCommonThreeBinding>(activity, DialogCommonThreeBinding::inflate) {
    init {
        binding.rightBtn.setOnClickListener { dismiss() }
    }
}
