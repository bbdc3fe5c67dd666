/*
 * Shows MainActivity's shared dialog as an update prompt, filling it with a stored message or a
 * default string.
 */
package com.lanletec.free.ganesa.ui.activity

import android.view.View
import com.lanletec.free.ganesa.R
import com.lanletec.free.ganesa.ext.mmkv
import dialog.DialogClickListener

fun MainActivity.showUpdateDialog() {
    if (commonDialog.isShowing) commonDialog.dismiss()
    commonDialog.show()
    commonDialog.run {
        // A SHARE_TYPE of 0, also the default when unset, records the current time as
        // SHARE_NO_FORCE_SHOW_TIME.
        if(mmkv.getInt("SHARE_TYPE",0) == 0) {
            mmkv.putLong("SHARE_NO_FORCE_SHOW_TIME", System.currentTimeMillis())
        }
        val text = mmkv.getString("SHARE_MSG",context.getString(R.string.update_detected))
        binding.apply {
            desc.text = text
            close.visibility = View.GONE
            imageInfo.setImageResource(R.mipmap.update)
            btn.setOnClickListener(DialogClickListener(this@run, 1))
        }
    }
}
