package com.lanletec.free.ganesa.ui.activity

import android.content.Intent
import android.graphics.Color
import android.view.animation.Animation
import androidx.core.view.GravityCompat
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import com.gyf.immersionbar.ImmersionBar
import com.lanletec.core.VpnManager
import com.lanletec.free.ganesa.ad.holder.InterFillingHolder
import com.lanletec.free.ganesa.ad.holder.NavFillingHolder
import com.lanletec.free.ganesa.ad.manager.AdManager
import com.lanletec.free.ganesa.ad.pb.AdIntManager
import com.lanletec.free.ganesa.ad.pb.AdNavManager
import com.lanletec.free.ganesa.common.SubsEvent
import com.lanletec.free.ganesa.ext.mmkv
import com.lanletec.free.ganesa.ext.singleClick
import com.lanletec.free.ganesa.ui.vm.MainVModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.binding.MainBinding
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import com.lanletec.free.ganesa.R
import ic.BaseActivity
import se.Logger
import rc.UpdateDialog
import rc.DisconnectDialog
import rc.AttentionDialog
import tc.AnimEndListener

class MainActivity : BaseActivity() {

    private val viewModel = MainVModel()
    private var isResetToConnect = false
    private var lastActionTime = 0L
    private var isConnecting = false
    private var connectReset = true

    private val goToReportHolder by lazy {
        InterFillingHolder(lifecycleScope, this) {

        }
    }

    private val goToSpeedHolder by lazy {
        InterFillingHolder(lifecycleScope, this) {

        }
    }
    private val interAdHolderNoConnect by lazy {
        InterFillingHolder(lifecycleScope, this) {

        }
    }
    private val goToConnAdHolder by lazy {
        InterFillingHolder(lifecycleScope, this) {

        }
    }
    private val interMoAdHolder by lazy {
        InterFillingHolder(lifecycleScope, this) {

        }
    }
    private val interMtAdHolder by lazy {
        InterFillingHolder(lifecycleScope, this) {

        }
    }
    private val interSlistAdHolder by lazy {
        InterFillingHolder(lifecycleScope, this) {

        }
    }


    private val commonDialog1 by lazy { UpdateDialog(this) }

    val commonDialog2 by lazy { DisconnectDialog(this) }

    val attentionDialog by lazy { AttentionDialog(this) }

    val mContentViewGroup by lazy { (binding!! as MainBinding).rightContent.appBarContent.content }
    private val afterAnimListener by lazy {
        AnimEndListener(mContentViewGroup.proxyBtn) {
            lifecycleScope.launch {
                enterConnecting(true)
            }
        }
    }

    private suspend fun checkUpdate() {
        if (viewModel.checkUpdate()) {
            // Dialogs must be shown on the main thread. Callers run on Default or Main, and
            // immediate skips a re-dispatch when already on Main.
            withContext(Dispatchers.Main.immediate) {
                commonDialog1.show()
            }
        }
    }

    private suspend fun enterConnecting(isOnResume: Boolean) {
        if (isConnecting) return
        // Returns without starting the report step when isConnecting is set or the stored
        // CONNECTING_ST flag is true. The stored flag outlives this activity, so it also blocks a
        // later instance.
        if (mmkv.decodeBool("CONNECTING_ST", false)) {
            Logger.debug("log2:enter connecting...")
            return
        }
        goToReportHolder.get()
    }


    override fun onBackPressed() {
        // An open drawer is closed first. Otherwise the task moves to the back instead of
        // finishing this activity.
        if ((binding!! as MainBinding).drawerLayout.isDrawerOpen(GravityCompat.START)) {
            (binding!! as MainBinding).drawerLayout.closeDrawer(GravityCompat.START)
        } else {
            moveTaskToBack(true)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        viewModel.unRegister()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: SubsEvent) {
        if (event is SubsEvent.ConnectEvent) {
            lifecycleScope.j {
                // When already in state 1, a click would open the disconnect dialog, so this path
                // waits for the VPN instead of clicking.
                if (VpnManager.state == 1) {
                    connectReset = true
                    isResetToConnect = true
                    Logger.debug("reset to connect from ConnectEvent!!!")
                    viewModel.awaitVpnReady()
                } else {
                    // In any other state, this runs proxyBtn's click handler as a tap would.
                    mContentViewGroup.proxyBtn.performClick()
                }
            }
        } else if (event is SubsEvent.DisconnectEvent) {
            connectReset = true
            Logger.debug("disconnect from DisconnectEvent!!!")
            lifecycleScope.launch {
                viewModel.awaitVpnReady()
            }
        }
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Checks for an update again each time the activity is reused with a new intent.
        lifecycleScope.launch {
            checkUpdate()
        }
    }

    override fun onResume() {
        super.onResume()
        AdIntManager.onResume()
        AdNavManager.onResume()
        when (VpnManager.state) {
            1    -> {
                // ENTER_CONNECTING is cleared before the animation starts, so one stored flag
                // plays the after-connect animation once. The other branches clear it too, so a
                // stale flag cannot replay it on a later resume.
                if (mmkv.decodeBool("ENTER_CONNECTING", false)) {
                    Logger.debug("log2:已进入过ENTER_CONNECTING")
                    mmkv.putBoolean("ENTER_CONNECTING", false)
                    mContentViewGroup.apply {
                        proxyBtn.j()
                        proxyBtn.setAnimation("anim/after/after.json")
                        proxyBtn.setImageAssetsFolder("anim/after/images")
                        // A repeat count of 0 plays the animation once, so it ends and
                        // afterAnimListener fires. With endless repeat the end callback would
                        // never come.
                        proxyBtn.repeatCount = 0
                        proxyBtn.playAnimation()
                        // When the animation ends, the listener calls enterConnecting(true), so
                        // the report step follows the connected animation.
                        proxyBtn.addAnimatorListener(afterAnimListener)
                        stateTxt.text = getString(R.string.main_connected)
                    }
                }
                mContentViewGroup.monitorLl.isVisible = true
                mContentViewGroup.mysteryLl.isVisible = true
                mContentViewGroup.netspeedLl.isVisible = true
            }

            0 -> {
                mmkv.putBoolean("ENTER_CONNECTING", false)
                mContentViewGroup.monitorLl.isVisible = false
                mContentViewGroup.mysteryLl.isVisible = false
                mContentViewGroup.netspeedLl.isVisible = false
            }

            else -> {
                mmkv.putBoolean("ENTER_CONNECTING", false)
            }
        }
    }

    override fun initData() {
        // ENTER_HOME is stored after the first entry, so the first branch runs only once per
        // stored state.
        if (!mmkv.decodeBool("ENTER_HOME", false)) {
            mmkv.putBoolean("ENTER_HOME", true)
            lifecycleScope.launch(Dispatchers.IO) {
            }
        } else {
            lifecycleScope.launch(Dispatchers.IO) {
            }
        }
        // This pairs with the unregister in onDestroy, so events stop reaching a destroyed
        // activity.
        EventBus.getDefault().register(this)
        NavFillingHolder(this.lifecycle,
            lifecycleScope,
            "AD_HOME",
            mContentViewGroup.adContainer,
            34)

        // Runs off the main thread. checkUpdate switches to Main itself before showing the dialog.
        lifecycleScope.launch(Dispatchers.Default) {
            async {
                checkUpdate()
            }.start()
            async {
            }.start()
            async {
            }.start()
        }
        AdManager.preload("AD_HOME", "AD_REPORT")
    }

    override fun initImmersionBar() {
        ImmersionBar.with(this)
            .titleBar((binding!! as MainBinding).rightContent.appBarContent.toolbar)
            .init()
    }

    override fun initView(binding: ViewBinding) {
        (binding as MainBinding).drawerLayout.setScrimColor(Color.TRANSPARENT)
        binding.rightContent.appBarContent.toolbar.apply {
            setSupportActionBar(this)
            setNavigationOnClickListener {
                binding.drawerLayout.openDrawer(GravityCompat.START)
            }
        }
        binding.leftMenu.apply {
            close.singleClick(lifecycleScope) {
                binding.drawerLayout.takeIf { it.isDrawerOpen(GravityCompat.START) }
                    ?.closeDrawer(GravityCompat.START)
            }
            feedback.singleClick(lifecycleScope) {
                startContactActivity()
            }
            share.singleClick(lifecycleScope) {
                shareApp()
            }
            about.singleClick(lifecycleScope) {
                startAboutActivity()
            }
            policy.singleClick(lifecycleScope) {
                startPrivacyActivity()
            }
        }
        mContentViewGroup.apply {
            proxyBtn.singleClick(lifecycleScope) {
                // In state 1 a tap asks to disconnect. Otherwise it starts the connect ad flow,
                // and taps while isConnecting is set do nothing.
                if (VpnManager.state == 1) {
                    commonDialog2.show()
                } else if (!isConnecting) {
                    goToConnAdHolder.get()
                }
            }
            serverInfoBar.container.singleClick(lifecycleScope) {
                // Cleared before opening the server list. ConnectEvent and DisconnectEvent set it
                // back to true.
                connectReset = false
                startListActivity()
            }
            mysteryLl.singleClick(lifecycleScope) {
                interMtAdHolder.get()
            }
            monitorLl.singleClick(lifecycleScope) {
                interMoAdHolder.get()
            }
            netspeedLl.singleClick(lifecycleScope) {
                goToSpeedHolder.get()
            }
            // Hides the three entries at startup in state 0. onResume sets them again on every
            // resume.
            if (VpnManager.state == 0) {
                mysteryLl.isVisible = false
                monitorLl.isVisible = false
                netspeedLl.isVisible = false
            }
            // The splash plays only for USER_SOURCE users, and only once, because
            // USER_SOURCE_SPLASH is stored before it starts.
            if (mmkv.decodeBool("USER_SOURCE", false) && !mmkv.decodeBool("USER_SOURCE_SPLASH", false)) {
                mmkv.putBoolean("USER_SOURCE_SPLASH", true)
                // swallow clicks while the splash animation covers the screen
                splashFrame.setOnClickListener { }
                splashFrame.isVisible = true
                proxySplashView.isVisible = true
                proxySplashView.setAnimation("anim/splash/splash.json")
                proxySplashView.setImageAssetsFolder("anim/splash/images")
                proxySplashView.j()
                // Loops until the view is hidden.
                proxySplashView.repeatCount = Animation.INFINITE
                proxySplashView.playAnimation()
            }
        }
    }

}
