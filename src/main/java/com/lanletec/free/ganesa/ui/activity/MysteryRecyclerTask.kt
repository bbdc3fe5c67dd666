/*
 * The overlay is made visible before checkItem runs for the tapped position, and nothing here
 * hides it again.
 */
package com.lanletec.free.ganesa.ui.activity

import android.view.View
import kotlinx.coroutines.coroutineScope

// A tap on a mystery list item: the loading overlay, then the check of that service.
class MysteryRecyclerTask(private val activity: MysteryActivity, private val position: Int) {
    suspend operator fun invoke() = coroutineScope {
        activity.binding.loading.loadViewGroup.visibility = View.VISIBLE
        with(activity) { checkItem(position) }
    }
}
