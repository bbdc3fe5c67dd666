/*
 * Callback that opens ConnectingActivity from MainActivity, ignoring its Boolean result.
 */
package com.lanletec.free.ganesa.ui.activity

import android.content.Intent

class GoToConnAdHolderCallback(private val owner: MainActivity): (Boolean) -> Unit {
    override fun invoke(result: Boolean) {
        with(owner) {
            startActivity(Intent(this, ConnectingActivity::class.java))
        }
    }

}
