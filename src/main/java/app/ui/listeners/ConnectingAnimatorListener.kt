/*
 * When the connecting animation ends, logs it, sets CONNECTING_ST to false in mmkv, opens
 * MainActivity and finishes ConnectingActivity. The start, cancel and repeat callbacks do nothing.
 */
package app.ui.listeners

import android.animation.Animator
import android.content.Intent
import com.lanletec.free.ganesa.ext.mmkv
import com.lanletec.free.ganesa.ui.activity.ConnectingActivity
import com.lanletec.free.ganesa.ui.activity.MainActivity
import logging.Logger

class ConnectingAnimatorListener(private val activity: ConnectingActivity) :
    Animator.AnimatorListener {

    override fun onAnimationStart(animation: Animator) {}

    override fun onAnimationEnd(animation: Animator) {
        Logger.log("log2:End>>>")
        // Written before navigation, so the flag is already false when MainActivity starts.
        mmkv.putBoolean("CONNECTING_ST", false)
        activity.run {
            startActivity(Intent(activity, MainActivity::class.java))
            // finish removes ConnectingActivity from the back stack, so going back from
            // MainActivity does not return to it.
            finish()
        }
    }

    override fun onAnimationCancel(animation: Animator) = Unit

    override fun onAnimationRepeat(animation: Animator) = Unit
}
