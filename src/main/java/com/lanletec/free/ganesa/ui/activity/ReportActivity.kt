/*
 * Shows a result screen whose content depends on the integer "from" intent extra: 0 shows the VPN
 * connection report with live traffic totals, 1 shows a media ping result passed as a serialized
 * MediaBean, and 2 shows the connect-fail title. Leaving the screen goes through interstitial
 * holders whose callbacks open MainActivity or ServerActivity and finish this activity. Traffic
 * figures arrive through the FlowChangeListener callback once initData registers the activity with
 * VpnManager, and onDestroy removes that registration. initView reads fromType, so its title
 * matches the extra only if initData has already run.
 */
package com.lanletec.free.ganesa.ui.activity

import android.content.Intent
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.gyf.immersionbar.ImmersionBar
import com.lanletec.core.VpnManager
import com.lanletec.free.ganesa.R
import com.lanletec.free.ganesa.ad.holder.InterFillingHolder
import com.lanletec.free.ganesa.ad.holder.NavFillingHolder
import com.lanletec.free.ganesa.ad.manager.AdManager
import com.lanletec.free.ganesa.ad.pb.AdIntManager
import com.lanletec.free.ganesa.ad.pb.AdNavManager
import com.lanletec.free.ganesa.common.bean.MediaBean
import com.lanletec.free.ganesa.ext.mmkv
import com.lanletec.free.ganesa.manager.VpsManager
import app.format.formatBytes
import app.binding.ReportBinding
import analytics.EventLogger
import app.ui.listeners.ServerInfoObserver
import app.ui.listeners.RatingSubmitListener
import app.ui.listeners.LinearLayoutTapHandler4
import base.BaseActivity
import app.vpn.state.ConnectionState
import dialog.UpdateDialog
import navigation.BackClickListener
import app.vpn.flow.FlowChangeListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.actor
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class ReportActivity : BaseActivity<ReportBinding>(), FlowChangeListener {

    companion object {
        /**
         * Default used when the intent carries no "from" extra, which selects the connection
         * report case.
         */
        const val INITIAL_FROM = 0
    }

    private var fromType = INITIAL_FROM

    /**
     * Runs the interstitial flow for the back press; its continuation opens MainActivity and
     * finishes this screen.
     */
    private val fullAdAdapter by lazy {
        InterFillingHolder(lifecycleScope, this) {
            startActivity(Intent(this, MainActivity::class.java))
            finish()
        }
    }

    private val commonDialog by lazy {
        UpdateDialog(this)
    }

    /**
     * Same flow for the change-node tap, but its continuation opens ServerActivity instead.
     */
    private val interSlistAdHolder by lazy {
        InterFillingHolder(lifecycleScope, this) {
            startActivity(Intent(this, ServerActivity::class.java))
            finish()
        }
    }

    override fun onFlowChange(
        bytesIn: Long,
        bytesOut: Long,
        diffIn: Long,
        diffOut: Long
    ) {
        // Labels are written only while the activity is resumed, so traffic updates that arrive in
        // the background wait until it resumes.
        lifecycleScope.launchWhenResumed {
            // Upload shows the running total bytesOut and download shows bytesIn, formatted by
            // formatBytes with false as its first argument.
            binding.infoBar.upload.text = getString(
                R.string.data_upload_n,
                bytesOut.formatBytes(false, this@ReportActivity)
            )
            binding.infoBar.download.text = getString(
                R.string.data_download_n,
                bytesIn.formatBytes(false, this@ReportActivity)
            )
        }
    }

    override fun onBackPressed() {
        // With USER_SOURCE set, the back press goes through the interstitial holder, whose
        // callback does the navigation; otherwise MainActivity opens at once.
        val fromNewUser = mmkv.decodeBool("USER_SOURCE", false)
        if (fromNewUser) {
            lifecycleScope.launch {
                fullAdAdapter.toNextPageCheckInterAd()
            }
        } else {
            startActivity(Intent(this, MainActivity::class.java))
            finish()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with VpnManager.addRecord in initData so this activity stops receiving traffic
        // callbacks after it is destroyed.
        VpnManager.stateManager.removeRecord(this)
    }

    override fun onResume() {
        super.onResume()
        // Both ad types are preloaded on every resume so they can be ready before the user leaves
        // the screen.
        AdIntManager.preload()
        AdNavManager.preload()

        EventLogger.shared.putParam("pg3", 1)
    }

    override fun initData() {
        AdManager.load("AD_HOME", "AD_REPORT")
        // ENTER_REPORT is false only on the first visit and is stored as true right after.
        val isEnterReport = mmkv.decodeBool("ENTER_REPORT", false)
        if(!isEnterReport) {
            mmkv.putBoolean("ENTER_REPORT", true)
            lifecycleScope.launch(Dispatchers.IO) {
            }
        } else {
            lifecycleScope.launch(Dispatchers.IO) {
            }
        }
        // Must be set here before initView reads it to choose the toolbar title.
        fromType = intent.getIntExtra("from", INITIAL_FROM)
        if (fromType == 0) {
            VpnManager.addRecord(this)
            // Only this case registers for traffic updates; case 2 observes the server with mode 1
            // but gets no traffic labels.
            VpsManager.currentServer.observe(this, ServerInfoObserver(this, 0))
        } else if (fromType == 1) {
            // A missing or null "info" extra leaves the default info bar visible and the media bar
            // untouched.
            val mediaBean = intent.getSerializableExtra("info") as MediaBean?
            if (mediaBean != null) {
                binding.infoBar.root.visibility = View.GONE
                binding.mediaInfoBar.root.visibility = View.VISIBLE
                binding.mediaInfoBar.flag.setImageResource(mediaBean.icon)
                binding.mediaInfoBar.mediaName.text = mediaBean.name
                binding.mediaInfoBar.value.text = getString(R.string.time_value, mediaBean.ping.toString())
                // Ping colours by threshold: 300 is green, 450 is yellow, and 600 or more is red.
                if (mediaBean.ping <= 300) {
                    binding.mediaInfoBar.value.setTextColor(ContextCompat.getColor(this, R.color.green_ping))
                } else if (mediaBean.ping < 600) {
                    binding.mediaInfoBar.value.setTextColor(ContextCompat.getColor(this, R.color.yellow_ping))
                } else {
                    binding.mediaInfoBar.value.setTextColor(ContextCompat.getColor(this, R.color.red_ping))
                }
            }
        } else if (fromType == 2) {
            VpsManager.currentServer.observe(this, ServerInfoObserver(this, 1))
        }
        // Builds the native ad for the AD_REPORT placement inside adContainer, tied to this
        // activity's lifecycle.
        NavFillingHolder(lifecycle, lifecycleScope, "AD_REPORT", binding.adContainer)
    }

    override fun initStatusBar() {
        ImmersionBar.with(this).titleBar(binding.toolbar).init()
    }

    override fun initView(binding: ReportBinding) {
        if (fromType == 0) {
            // State 1 gives the success title; any other state gives the disconnect title.
            if (ConnectionState.state == 1) {
                binding.toolbar.setTitle(R.string.connect_success_title)
            } else {
                binding.toolbar.setTitle(R.string.disconnect_title)
            }
        } else if (fromType == 1) {
            binding.toolbar.setTitle(R.string.media_result)
        } else if (fromType == 2) {
            binding.toolbar.setTitle(R.string.connect_fail_title)
        }
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        binding.toolbar.setNavigationOnClickListener(BackClickListener(this))
        // Reads the same USER_SOURCE flag as onBackPressed, so only those users see the
        // change-node button.
        val isUserOp = mmkv.decodeBool("USER_SOURCE", false)
        binding.infoBar.apply {
            if (isUserOp) {
                changeNode.visibility = View.VISIBLE
                // Taps are queued in an actor so the next one is handled only after the ad and a one second pause
                val changeNodeTaps = lifecycleScope.actor<View>(Dispatchers.Main.immediate) {
                    for (item in channel) {
                        interSlistAdHolder.toNextPageCheckInterAd()
                        delay(1000)
                    }
                }
                changeNode.setOnClickListener(LinearLayoutTapHandler4(changeNodeTaps))
            }
        }
        if (fromType != 2) {
            // Rating is shown by default unless SHOW_USER_SCORE has been stored as false.
            var isShowScore = mmkv.decodeBool("SHOW_USER_SCORE", true)
            val openedNum = mmkv.decodeInt("INTO_REPORT_NUM", 0)
            // Once the counter reaches 100 it is reset and the rating bar is shown again
            if (openedNum >= 100) {
                mmkv.encode("INTO_REPORT_NUM", 0)
                isShowScore = true
            }
            binding.rateBar.root.visibility = if (isShowScore) {
                View.VISIBLE
            } else {
                View.GONE
            }
            if (isShowScore) {
                binding.rateBar.scoreView.setOnRatingChangeListener(RatingSubmitListener(this, binding))
            }
        } else {
            // The failed-connection case never shows the rating bar.
            binding.rateBar.root.visibility = View.GONE
        }
    }
}
