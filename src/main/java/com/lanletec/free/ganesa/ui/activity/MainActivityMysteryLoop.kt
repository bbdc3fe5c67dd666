package com.lanletec.free.ganesa.ui.activity

import android.content.Intent
import android.widget.LinearLayout
import com.lanletec.free.ganesa.ext.mmkv
import kotlinx.coroutines.channels.ActorScope
import kotlinx.coroutines.delay

/**
 * Handles every click on the mystery entry: shows the interstitial ad or opens
 * [MysteryActivity], then pauses for a second.
 */
internal suspend fun MainActivity.mysteryLoop(mysteryIpTipLL: ActorScope<LinearLayout>) {

    for (layout in mysteryIpTipLL.channel) {

        // With USER_SOURCE set, the ad is shown instead of MysteryActivity.
        if (mmkv.getBoolean("USER_SOURCE", false)) {
            mtAdHolder.value.showAd()
        }else{
            startActivity(Intent(this, MysteryActivity::class.java))
        }
        // Spaces handled clicks at least a second apart.
        delay(1000)

    }
}
