/*
 * Callback that opens ReportActivity from MainActivity with extra "from" set to 0, whatever
 * Boolean result it receives.
 */
package com.lanletec.free.ganesa.ui.activity

import android.content.Intent

class GoToReportHolderCallback(private val owner: MainActivity) : (Boolean) -> Unit {

    override fun invoke(result: Boolean) {
        with(owner) {
            startActivity(Intent(this, ReportActivity::class.java).apply {
                putExtra("from", 0)
            })
        }
    }

}
