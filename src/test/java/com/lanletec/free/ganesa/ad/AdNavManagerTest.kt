/*
 * Tests AdNavManager's two native-ad slots and NavFillingHolder under a bare Application. preload
 * fills each group's heaviest unit. The holder places the ad in a container while the activity is
 * resumed and clears it on stop. A paid event is reported while connected. The slots are cleared
 * before each test because AdNavManager is shared object state.
 */
package com.lanletec.free.ganesa.ad

import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import com.lanletec.free.ganesa.R
import com.lanletec.free.ganesa.ad.holder.NavFillingHolder
import com.lanletec.free.ganesa.ad.pb.AdNavManager
import analytics.EventLogger
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import state.ConnectionState

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class AdNavManagerTest {

    @Before
    fun setUp() {
        setUpApp()
        AdNavManager.firstNavAd = null
        AdNavManager.secondNavAd = null
    }

    @After
    fun tearDown() = settle()

    @Test
    fun preloadFillsBothGroupsWithTheirHeaviestUnit() {
        AdNavManager.preload()
        waitUntil("both native ads") { AdNavManager.firstNavAd != null && AdNavManager.secondNavAd != null }
        // The first slot takes weight 10 and the second weight 8, the heaviest unit of each group.
        assertEquals(10, AdNavManager.firstNavAd!!.weight)
        assertEquals(8, AdNavManager.secondNavAd!!.weight)
        assertTrue(AdNavManager.firstNavAd!!.nativeAd is NativeAd)
    }

    @Test
    fun holderFillsTheContainerWhileResumed() {
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java).setup()
        val activity = controller.get()
        // The container starts with zero height; after stop it must be both empty and GONE.
        val container = FrameLayout(activity).apply { layoutParams = FrameLayout.LayoutParams(-1, 0) }
        activity.setContentView(container)
        // The holder is not kept: it attaches to the activity's lifecycle and scope and works from
        // there for the AD_REPORT placement.
        NavFillingHolder(activity.lifecycle, activity.lifecycleScope, "AD_REPORT", container)
        AdNavManager.preload()
        waitUntil("ad view") { container.childCount == 1 }

        val adView = container.getChildAt(0) as NativeAdView
        assertEquals("Sample ad", adView.findViewById<TextView>(R.id.small_head_line)!!.text.toString())
        // the higher weight of the two groups is shown and taken
        assertTrue(AdNavManager.firstNavAd == null && AdNavManager.secondNavAd != null)

        controller.pause().stop()
        waitUntil("cleared") { container.childCount == 0 && container.visibility == View.GONE }
    }

    @Test
    fun paidEventWhileConnectedIsReported() {
        // ConnectionState is static, so it is put back to 0 in finally.
        ConnectionState.current = 1
        try {
            AdNavManager.preload()
            waitUntil("native ad") { AdNavManager.firstNavAd != null }
            (AdNavManager.firstNavAd!!.nativeAd as NativeAd).recordImpression(null)
            waitUntil("T5 event") { EventLogger.shared.events.any { it.toString().contains("T5") } }
        } finally {
            ConnectionState.current = 0
        }
    }
}
