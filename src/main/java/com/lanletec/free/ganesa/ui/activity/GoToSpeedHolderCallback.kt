/*
 * Callback that opens SpeedTestActivity from MainActivity, ignoring the Boolean result it
 * receives.
 */
package com.lanletec.free.ganesa.ui.activity

import android.content.Intent

class GoToSpeedHolderCallback(private val owner: MainActivity) : (Boolean) -> Unit {

    override fun invoke(result: Boolean) {
        owner.startActivity(Intent(owner, SpeedTestActivity::class.java))
    }


}
