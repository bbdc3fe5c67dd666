/*
 * Labels and actions are set after construction, in initView. Each button dismisses first and then
 * runs its action.
 */
package dialog

import android.app.Activity
import app.binding.DialogCommonOneBinding

// The two-button dialog of a failed connection; the tag names its place.
class DialogCommon(activity: Activity, val tag: String) :
    BaseDialog<DialogCommonOneBinding>(activity, DialogCommonOneBinding::inflate) {
    /**
     * Until this is called, the buttons keep their layout text and have no listeners.
     */
    fun initView(btnText: String, btnNoText: String, onBtn: () -> Unit, onBtnNo: () -> Unit) {
        binding.btn.text = btnText
        binding.btnNo.text = btnNoText
        binding.btn.setOnClickListener {
            dismiss()
            onBtn()
        }
        binding.btnNo.setOnClickListener {
            dismiss()
            onBtnNo()
        }
    }
}
