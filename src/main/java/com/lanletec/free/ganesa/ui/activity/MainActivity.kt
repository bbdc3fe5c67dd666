/*
 * Drives the VPN home screen, where a Lottie proxy button and a state text follow numeric
 * connection codes. The top-level observeState switches to the main thread, and
 * MainActivity.observeState then picks the animation for each code. Stored mmkv flags link the
 * steps: ENTER_CONNECTING marks that the looping connecting animation is already playing, so a
 * later code 1 skips the connected animation until onResume plays it and clears the flag. The
 * connectReset and resetToConnect fields carry intent across a disconnect, so the next code 0
 * either shows the idle button at once or taps the button again. Interstitial holders gate
 * navigation to other screens, and EventBus subscription events trigger reconnects or disconnects.
 */
package com.lanletec.free.ganesa.ui.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.animation.Animation
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.GravityCompat
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import app.binding.ContentMainBinding
import app.binding.DialogCommonTwoBinding
import app.binding.MainBinding
import app.ui.listeners.ConstraintLayoutTapHandler
import app.ui.listeners.ImageViewTapHandler
import app.ui.listeners.LinearLayoutTapHandler
import app.ui.listeners.LinearLayoutTapHandler2
import app.ui.listeners.LinearLayoutTapHandler3
import app.ui.listeners.LottieTapHandler
import app.ui.listeners.ServerInfoObserver
import app.ui.listeners.TextViewTapHandler
import app.ui.listeners.TextViewTapHandler2
import app.ui.listeners.TextViewTapHandler3
import base.BaseActivity
import com.airbnb.lottie.LottieAnimationView
import com.gyf.immersionbar.ImmersionBar
import com.lanletec.core.VpnManager
import com.lanletec.free.ganesa.BuildConfig
import com.lanletec.free.ganesa.R
import com.lanletec.free.ganesa.ad.holder.InterFillingHolder
import com.lanletec.free.ganesa.ad.holder.NavFillingHolder
import com.lanletec.free.ganesa.ad.manager.AdManager
import com.lanletec.free.ganesa.ad.pb.AdIntManager
import com.lanletec.free.ganesa.ad.pb.AdNavManager
import com.lanletec.free.ganesa.common.SubsEvent
import com.lanletec.free.ganesa.ext.mmkv
import com.lanletec.free.ganesa.ext.singleClick
import com.lanletec.free.ganesa.manager.VpsManager
import com.lanletec.free.ganesa.ui.vm.MainVModel
import dialog.BaseDialog
import dialog.DialogCommon
import dialog.DisconnectDialog
import dialog.UpdateDialog
import helpers.IntentUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.channels.actor
import kotlinx.coroutines.delay
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import listener.LottieCompletionListener
import logging.Logger
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Home activity with the connect button, drawer menu, tool entries and ad slots; UI reactions are
 * split between member methods and companion helpers that take the activity explicitly.
 */
@SuppressLint("CheckResult")
class MainActivity : BaseActivity<MainBinding>() {
    /**
     * Helpers that take the activity as a parameter, which lets them read and write its private
     * fields such as commDialog and resetToConnect.
     */
    companion object {
        /**
         * Creates the failure dialog on first use and caches it in commDialog, so each call from
         * code 4 handling gets the same instance and can dismiss it before showing it again.
         */
        fun getCommonDialog(activity: MainActivity): DialogCommon {
            if (activity.commDialog == null) {
                activity.commDialog = DialogCommon(activity, "ganesa_connection_failed2")
            }
            return activity.commDialog!!
        }

        //进入连接中状态处理
        suspend fun enterConnecting(activity: MainActivity, initState: Boolean) {
            //不是连接中 则进入连接中的处理
            if (!mmkv.decodeBool("ENTER_CONNECTING", false)) {
                // The flag is stored before animating, so repeated calls do nothing until onResume
                // clears it; while it is set, code 1 in observeState skips the connected
                // animation.
                mmkv.encode("ENTER_CONNECTING", true)//记录已经点击过enter
                Logger.log("enterConnecting")
                // Only the initState path publishes LOADING_RUNNING and sets the text; the call
                // from code 0 in observeState passes false and leaves both unchanged.
                if (initState) LifecycleManager.conStateOb.setVal(MainConnectState.LOADING_RUNNING)
                startConnectingAnimation(activity.getContentViewGroup().proxyBtn, initState, activity)
            } else {
                Logger.log("log2:Entered CONNECTING that banned.")
            }
        }

        /**
         * Swaps the button to the looping connecting animation; listeners are removed first so a
         * pending afterAnimListener from the connected animation cannot fire on this one.
         */
        private fun startConnectingAnimation(
            proxyBtn: LottieAnimationView,
            initState: Boolean,
            activity: MainActivity,
        ) {
            proxyBtn.removeAllAnimatorListeners()
            proxyBtn.setAnimation("anim/connecting/connecting.json")
            proxyBtn.setImageAssetsFolder("anim/connecting/images")
            // -1 is Lottie's infinite repeat, so the loop runs until another state cancels it or
            // loads a different file.
            proxyBtn.setRepeatCount(-1)
            proxyBtn.playAnimation()
            //连接中的文字也只会有这时候设置
            if (initState) activity.getContentViewGroup().stateTxt.text =
                activity.getString(R.string.main_connecting)
        }

        /**
         * Called by code 0 when a disconnect was requested in order to connect again: it clears
         * listeners, then simulates a tap that goes through the proxy button's click handler. It
         * also clears resetToConnect, so a later reset, for example after a failure, shows the
         * idle state instead of tapping again.
         */
        private fun reconnect(activity: MainActivity) {
            activity.getContentViewGroup().proxyBtn.removeAllAnimatorListeners()
            activity.getContentViewGroup().proxyBtn.performClick()
            activity.resetToConnect = false
        }
    }

    /**
     * Set by code 4 and by both subscription events before a disconnect; the next code 0 consumes
     * it and skips the one-second transition and the automatic enterConnecting call.
     */
    internal var connectReset = false
    /**
     * Read only while connectReset is true: it makes that code 0 call reconnect instead of showing
     * the idle button.
     */
    private var resetToConnect = false
    /**
     * Kept as a Lazy object rather than a delegate, so code 4 builds the holder through .value
     * only when a USER_SOURCE user's connection fails; its callback opens ReportActivity with from
     * set to 2.
     */
    private val interAdHolderNoConnect = lazy {
        InterFillingHolder(
            this@MainActivity,
            "ganesa_connection_failed",
            "AD_PLACE_ID"
        ) { _ ->
            startActivity(
                Intent(
                    this@MainActivity, ReportActivity::class.java
                ).apply { putExtra("from", 2) }
            )
        }
    }
    /**
     * Exposed as Lazy so that other handlers create the holder on their first .value; the callback
     * opens MonitorActivity whatever flag it receives.
     */
    internal val moAdHolder = lazy {
        InterFillingHolder(
            this@MainActivity,
            "ganesa_monitor",
            "AD_PLACE_ID"
        ) { _ ->
            startActivity(Intent(this@MainActivity, MonitorActivity::class.java))
        }
    }
    /**
     * Same pattern for the mystery screen; the callback ignores its flag.
     */
    internal val mtAdHolder = lazy {
        InterFillingHolder(
            this@MainActivity,
            "ganesa_mystery",
            "AD_PLACE_ID"
        ) { _ ->
            startActivity(
                Intent(
                    this@MainActivity,
                    MysteryActivity::class.java
                )
            )
        }
    }
    /**
     * When the holder passes true to its callback, lastActionTime records that moment before the
     * server list opens; with false the list opens and the timestamp stays as it was.
     */
    internal val slistAdHolder = lazy {
        InterFillingHolder(
            this@MainActivity,
            "ganesa_server_list",
            "AD_PLACE_ID"
        ) { isShow ->
            if (isShow) lastActionTime = System.currentTimeMillis()
            startActivity(
                Intent(
                    this@MainActivity,
                    ServerActivity::class.java
                )
            )
        }
    }
    /**
     * Filled by getCommonDialog; null until the first failure for a user without the USER_SOURCE
     * flag.
     */
    private var commDialog: DialogCommon? = null
    /**
     * -1 means no time has been recorded yet; in this class, only slistAdHolder's callback writes
     * it.
     */
    internal var lastActionTime: Long = -1L
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initView()

    }

    /**
     * Sets the version label from BuildConfig, wires the privacy link and asks VpsManager to
     * generate its server list, passing this activity.
     */
    private fun initView() {
        val mainBinding = getContentViewGroup()
        mainBinding.versionTxt.text = BuildConfig.VERSION_NAME
        //隐私政策
        mainBinding.policyTxt.singleClick {
            IntentUtils.openLink(this@MainActivity, getString(R.string.policy_information))
        }
        VpsManager.generateList(this)
        Logger.log("log2::获取服务器信息generateList")
    }

    /**
     * 观察当前服务器信息
     */
    internal fun observeServerInfo() {
        // The registration runs inside lifecycleScope.launch and passes this activity as the
        // owner, so ServerInfoObserver receives each currentServer value together with the
        // activity.
        lifecycleScope.launch {
            VpsManager.currentServer.observe(this@MainActivity, ServerInfoObserver(this@MainActivity))
        }
    }

    /**
     * 连接成功动画
     */
    private suspend fun observeUiAnimation() {
        val mainLayout = getContentViewGroup()
        // Plays the connected animation once (repeat count 0) and attaches afterAnimListener;
        // removing all listeners first keeps that single shared listener from being attached
        // twice.
        mainLayout.proxyBtn.removeAllAnimatorListeners()
        mainLayout.proxyBtn.setAnimation("anim/after/after.json")
        mainLayout.proxyBtn.setImageAssetsFolder("anim/after/images")
        mainLayout.proxyBtn.setRepeatCount(0)
        mainLayout.proxyBtn.playAnimation()
        mainLayout.proxyBtn.addAnimatorListener(afterAnimListener)
        mainLayout.stateTxt.text = getString(R.string.main_connected)
    }

    /**
     * Maps a connection code to the button and text: 0 not connected, 1 connected, 2 connecting, 3
     * disconnecting, 4 failed. It touches views directly, so callers use the top-level
     * observeState, which runs it on the main thread.
     */
    internal suspend fun observeState(code: Int) {
        when (code) {
            //没有状态加载使用初始数据
            0 -> {
                // After a failure or an event-driven disconnect, code 0 is handled at once, and
                // clearing connectReset limits this path to that single code 0.
                if (connectReset) {
                    connectReset = false
                    if (resetToConnect) {
                        reconnect(this@MainActivity)
                    } else {
                        getContentViewGroup().proxyBtn.apply {
                            cancelAnimation()
                            setImageResource(R.mipmap.unconnect)
                            removeAllAnimatorListeners()
                            getContentViewGroup().stateTxt.text = getString(R.string.main_not_connected)
                        }
                    }
                } else {
                    //过度 为了过度自然
                    delay(1000)
                    // Ordinary code 0, for example the first state after launch: after the
                    // one-second pause the idle image is set, then enterConnecting(activity,
                    // false) replaces it with the looping animation while keeping the
                    // not-connected text.
                    getContentViewGroup().proxyBtn.apply {
                        cancelAnimation()
                        setImageResource(R.mipmap.unconnect)
                        removeAllAnimatorListeners()
                        getContentViewGroup().stateTxt.text = getString(R.string.main_not_connected)
                    }

                    enterConnecting(this@MainActivity, false)
                }
            }
            // 连接中
            1 -> {
                // Skipped while ENTER_CONNECTING is set, because onResume then plays the connected
                // animation and clears the flag, so it plays once rather than twice.
                if (!mmkv.decodeBool("ENTER_CONNECTING", false)) {
                    // The IO hop only wraps a child launched on Main.immediate; joinAll suspends
                    // the caller until the animation setup has run on the main thread.
                    withContext(Dispatchers.IO) {
                        val uiJob = launch(Dispatchers.Main.immediate) {
                            observeUiAnimation()
                        }
                        joinAll(uiJob)
                    }
                } else {
                    Logger.log("log2:已进入过ENTER_CONNECTING 禁止动画")
                }

            }

            // Code 2 shows the connecting text with the looping animation; unlike enterConnecting
            // it ignores ENTER_CONNECTING and always restarts the loop.
            2 -> {
                Logger.log("log2:connect animation")
                getContentViewGroup().apply {
                    stateTxt.text = getString(R.string.main_connecting)
                    proxyBtn.setAnimation("anim/connecting/connecting.json")
                    proxyBtn.setImageAssetsFolder("anim/connecting/images")
                    proxyBtn.removeAllAnimatorListeners()
                    proxyBtn.setRepeatCount(-1)
                    proxyBtn.playAnimation()
                }
            }
            //停止连接前 比如点击链接按钮
            3 -> {
                // Same looping animation as code 2, but with the main_disconnect text while a
                // disconnect is under way.
                Logger.log("log2:connect dis animation")
                with(getContentViewGroup()) {
                    stateTxt.text = getString(R.string.main_disconnect)
                    proxyBtn.setAnimation("anim/connecting/connecting.json")
                    proxyBtn.setImageAssetsFolder("anim/connecting/images")
                    proxyBtn.removeAllAnimatorListeners()
                    proxyBtn.setRepeatCount(-1)
                    proxyBtn.playAnimation()
                }
            }
            //连接失败
            4 -> {
                // Marks the failure so that the code 0 which follows shows the idle state at once,
                // without the delay or enterConnecting.
                connectReset = true
                this@MainActivity.getContentViewGroup().proxyBtn.apply {
                    cancelAnimation()
                    removeAllAnimatorListeners()
                    setImageResource(R.mipmap.unconnect)
                }
                this@MainActivity.getContentViewGroup().stateTxt.text =
                    getString(R.string.main_connect_fail)
                // USER_SOURCE users get the interstitial that leads to ReportActivity; other users
                // get the shared two-button dialog.
                if (mmkv.decodeBool("USER_SOURCE", false)) {
                    interAdHolderNoConnect.value.toNextPageCheckInterAd()
                } else {
                    // The cached dialog is dismissed if it is visible, then shown again, and
                    // initView gets new handlers on each failure.
                    if (getCommonDialog(this@MainActivity).isShowing) {
                        getCommonDialog(this@MainActivity).dismiss()
                    }
                    getCommonDialog(this@MainActivity).show()
                    val btn = getString(R.string.reconnect)
                    val btnNo = getString(R.string.changer_server)
                    // The first handler taps the proxy button to connect again; the second taps
                    // the server bar, whose click handler runs adLoop.
                    getCommonDialog(this@MainActivity).initView(btn, btnNo, { //input1
                        //重新连接
                        getContentViewGroup().proxyBtn.performClick()
                    }, { //input2
                        getContentViewGroup().serverInfoBar.container.performClick()
                    })
                }
            }

            else -> {}
        }
    }

    /**
     * Created together with the activity and released in onDestroy through unRegister.
     */
    internal val viewModel = MainVModel()
    /**
     * While true, the member enterConnecting returns at once without the report interstitial.
     */
    internal var isConnecting = false

    /**
     * These interstitial holders are built from lifecycleScope and a callback object; the report
     * holder is private and delegated, while the speed and connect holders are exposed as Lazy for
     * other handlers.
     */
    private val goToReportHolder by lazy {
        InterFillingHolder(lifecycleScope, this, GoToReportHolderCallback(this))
    }

    internal val speedAdHolder = lazy {
        InterFillingHolder(lifecycleScope, this, GoToSpeedHolderCallback(this))
    }
    internal val connectAdHolder = lazy {
        InterFillingHolder(lifecycleScope, this, GoToConnAdHolderCallback(this))
    }


    internal val commonDialog by lazy { UpdateDialog(this) }

    val attentionDialog by lazy { DisconnectDialog(this) }

    // the two-button dialog shown when the country is not allowed
    internal val secondCommonDialog by lazy { BaseDialog(this, DialogCommonTwoBinding::inflate) }

    /**
     * Resolved on first access, after the binding exists; every content-view lookup in this class
     * goes through it or through getContentViewGroup.
     */
    val mContentViewGroup by lazy { binding.rightContent.appBarContent.mainContent }
    /**
     * A single shared instance that pairs proxyBtn with AfterAnimListener(this), so the
     * remove-then-add sequences in observeUiAnimation and onResume never attach it twice.
     */
    private val afterAnimListener by lazy {
        LottieCompletionListener(mContentViewGroup.proxyBtn, AfterAnimListener(this))
    }

    fun getContentViewGroup(): ContentMainBinding = mContentViewGroup

    /**
     * Runs the view model's checkUpdate on the caller's dispatcher and switches to Main.immediate
     * only to show the dialog when the check returns true.
     */
    internal suspend fun checkUpdateAndPrompt() {
        if (viewModel.checkUpdate()) {
            withContext(Dispatchers.Main.immediate) {
                showUpdateDialog()
            }
        }
    }

    /**
     * Returns early when isConnecting is set or the CONNECTING_ST flag is stored; otherwise
     * goToReportHolder runs its interstitial check for the next page.
     */
    internal suspend fun enterConnecting(isOnResume: Boolean) {
        if (isConnecting) return
        if (mmkv.decodeBool("CONNECTING_ST", false)) {
            Logger.debug("log2:enter connecting...")
            return
        }
        goToReportHolder.toNextPageCheckInterAd()
    }

    suspend fun disconnect() = askToDisconnect()

    private fun startPrivacyActivity() = IntentUtils.openLink(this, getString(R.string.policy_information))


    /**
     * Back first closes an open drawer; otherwise the task moves to the background instead of
     * finishing, so the activity stays alive.
     */
    override fun onBackPressed() {
        if (binding.drawerLayout.isDrawerOpen(GravityCompat.START)) {
            binding.drawerLayout.closeDrawer(GravityCompat.START)
        } else {
            moveTaskToBack(true)
        }
    }

    /**
     * Undoes the EventBus registration made in initData and releases the view model.
     */
    override fun onDestroy() {
        super.onDestroy()
        viewModel.unRegister()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Delivered on the main thread; the reactions run in lifecycleScope.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: SubsEvent) {
        if (event is SubsEvent.Subscribed) {
            lifecycleScope.launch {
                // In state 1 both flags are set before disconnecting, so the resulting code 0
                // calls reconnect and a new connection starts; in any other state the button is
                // tapped directly.
                if (VpnManager.state == 1) {
                    connectReset = true
                    resetToConnect = true
                    Logger.debug("reset to connect from ConnectEvent!!!")
                    viewModel.disconnect()
                } else {
                    mContentViewGroup.proxyBtn.performClick()
                }
            }
        } else if (event is SubsEvent.Unsubscribed) {
            // Only connectReset is set, so the resulting code 0 shows the idle button without
            // reconnecting.
            connectReset = true
            Logger.debug("disconnect from DisconnectEvent!!!")
            lifecycleScope.launch {
                viewModel.disconnect()
            }
        }
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Each new intent delivered to this running activity re-runs checkUpdate in
        // lifecycleScope.
        lifecycleScope.launch {
            checkUpdate()
        }
    }

    override fun onResume() {
        super.onResume()
        // The ad managers get their resume notification before the VPN state is examined.
        AdIntManager.onResume()
        AdNavManager.onResume()
        when (VpnManager.state) {
            1    -> {
                // If ENTER_CONNECTING is still set in state 1, code 1 skipped the connected
                // animation, so it is played here and the flag is cleared; if the flag is clear,
                // the animation already ran.
                if (mmkv.decodeBool("ENTER_CONNECTING", false)) {
                    Logger.debug("log2:已进入过ENTER_CONNECTING")
                    mmkv.putBoolean("ENTER_CONNECTING", false)
                    mContentViewGroup.apply {
                        proxyBtn.removeAllAnimatorListeners()
                        proxyBtn.setAnimation("anim/after/after.json")
                        proxyBtn.setImageAssetsFolder("anim/after/images")
                        proxyBtn.repeatCount = 0
                        proxyBtn.playAnimation()
                        proxyBtn.addAnimatorListener(afterAnimListener)
                        stateTxt.text = getString(R.string.main_connected)
                    }
                }
                // The monitor, mystery and speed entries are shown in state 1 and hidden in state
                // 0; other states only clear the flag.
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
        // ENTER_HOME is stored on the first visit to this screen.
        if (!mmkv.decodeBool("ENTER_HOME", false)) {
            mmkv.putBoolean("ENTER_HOME", true)
            lifecycleScope.launch(Dispatchers.IO) {
            }
        } else {
            lifecycleScope.launch(Dispatchers.IO) {
            }
        }
        // Registered here and unregistered in onDestroy; onMessageEvent receives the SubsEvent
        // posts.
        EventBus.getDefault().register(this)
        // Binds the AD_HOME native slot to adContainer, passing the activity's lifecycle and
        // scope.
        NavFillingHolder(this.lifecycle,
            lifecycleScope,
            "AD_HOME",
            mContentViewGroup.adContainer,
            34)

        // checkUpdate, collectState and observeServer run concurrently as children of one Default
        // coroutine, so a slow update check does not delay state collection; all three are
        // cancelled with lifecycleScope.
        lifecycleScope.launch(Dispatchers.Default) {
            async {
                checkUpdate()
            }.start()
            async {
                collectState()
            }.start()
            async {
                observeServer()
            }.start()
        }
        AdManager.load("AD_HOME", "AD_REPORT")
    }

    /**
     * The toolbar is passed to ImmersionBar as the title bar, so it is offset below the status
     * bar.
     */
    override fun initImmersionBar() {
        ImmersionBar.with(this)
            .titleBar(binding.rightContent.appBarContent.toolbar)
            .init()
    }

    /**
     * Wires the views in the binding: a transparent drawer scrim, the toolbar as the action bar,
     * and click listeners that send taps to actors on lifecycleScope, so each handler processes
     * taps one at a time and stops with the lifecycle.
     */
    override fun initView(binding: MainBinding) {
        binding.drawerLayout.setScrimColor(Color.TRANSPARENT)
        binding.rightContent.appBarContent.toolbar.apply {
            setSupportActionBar(this)
            setNavigationOnClickListener(ImageViewTapHandler(lifecycleScope.actor(block = DrawerClickHandler(binding))))
        }
        binding.leftMenu.apply {
            // Close acts only when the drawer is open.
            close.singleClick(lifecycleScope) {
                binding.drawerLayout.takeIf { it.isDrawerOpen(GravityCompat.START) }
                    ?.closeDrawer(GravityCompat.START)
            }
            feedback.setOnClickListener(TextViewTapHandler(lifecycleScope.actor(block = ContactClickHandler(this@MainActivity))))
            share.setOnClickListener(TextViewTapHandler2(lifecycleScope.actor(block = ShareClickHandler(this@MainActivity))))
            about.setOnClickListener(TextViewTapHandler3(lifecycleScope.actor(block = AboutClickHandler(this@MainActivity))))
            policy.singleClick(lifecycleScope) {
                startPrivacyActivity()
            }
        }
        mContentViewGroup.apply {
            // In state 1 a tap asks to disconnect; in states 0 and 4 it connects (connectClick).
            proxyBtn.setOnClickListener(LottieTapHandler(lifecycleScope.actor<LottieAnimationView> { connectClick(this, mContentViewGroup) }))
            // Server bar taps run adLoop; the failure dialog's second button reaches it through
            // performClick on this container.
            serverInfoBar.container.setOnClickListener(ConstraintLayoutTapHandler(lifecycleScope.actor<ConstraintLayout> { adLoop(this) }))
            mysteryLl.setOnClickListener(LinearLayoutTapHandler(lifecycleScope.actor<LinearLayout> { mysteryLoop(this) }))
            monitorLl.setOnClickListener(LinearLayoutTapHandler2(lifecycleScope.actor(block = MonitorClickHandler(this@MainActivity))))
            netspeedLl.setOnClickListener(LinearLayoutTapHandler3(lifecycleScope.actor(block = SpeedTestClickHandler(this@MainActivity))))
            // State 0 hides the tool entries from the start, and onResume applies the same rule
            // each time the screen returns.
            if (VpnManager.state == 0) {
                mysteryLl.isVisible = false
                monitorLl.isVisible = false
                netspeedLl.isVisible = false
            }
            // Shown only once while the stored flags remain, because USER_SOURCE_SPLASH is saved
            // before the splash starts and later launches skip this block.
            if (mmkv.decodeBool("USER_SOURCE", false) && !mmkv.decodeBool("USER_SOURCE_SPLASH", false)) {
                mmkv.putBoolean("USER_SOURCE_SPLASH", true)
                // swallow clicks while the splash animation covers the screen
                splashFrame.setOnClickListener { }
                splashFrame.isVisible = true
                proxySplashView.isVisible = true
                proxySplashView.setAnimation("anim/splash/splash.json")
                proxySplashView.setImageAssetsFolder("anim/splash/images")
                proxySplashView.removeAllAnimatorListeners()
                proxySplashView.repeatCount = Animation.INFINITE
                proxySplashView.playAnimation()
            }
        }
    }
}

/**
 * Forwards to the activity's member observeState; the top-level observeState calls it inside its
 * main-thread context.
 */
private suspend fun showState(state: Int, mainActivity: MainActivity) = mainActivity.observeState(state)

// Applies each emitted state on the main thread.
suspend fun observeState(state: Int, mainActivity: MainActivity) {
    // Main.immediate runs the block at once when the caller is already on the main thread and
    // dispatches it otherwise; either way the caller suspends until the state has been applied.
    withContext(Dispatchers.Main.immediate) {
        showState(state, mainActivity)
    }
}
