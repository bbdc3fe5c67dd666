package com.lanletec.free.ganesa.ui.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import com.lanletec.free.ganesa.BuildConfig
import com.lanletec.free.ganesa.R
import com.lanletec.free.ganesa.ad.holder.InterFillingHolder
import com.lanletec.free.ganesa.ext.mmkv
import com.lanletec.free.ganesa.manager.VpsManager
import dialog.DialogCommon
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import log.Logger
import app.ui.listeners.ServerInfoObserver
import web.openUrl

@SuppressLint("CheckResult")
class MainActivity : Abs_BaseActivity() {
    companion object {
        /**
         * One dialog per activity, created on first use and reused by every later failure.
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
            if (!mmkv.getData("ENTER_CONNECTING", false)) {
                // This persisted flag is only ever set to true here, so any later call only logs
                // until something else clears it.
                mmkv.setData("ENTER_CONNECTING", true)//记录已经点击过enter
                Logger.log("enterConnecting")
                // LOADING_RUNNING is published only when called with initState true; the call from
                // state 0 passes false and leaves the state untouched.
                if (initState) LifecycleManager.conStateOb.setVal(MainConnectState.LOADING_RUNNING)
                _init_proxyBtn(activity.getContentViewGroup().proxyBtn, initState, activity)
            } else {
                Logger.log("log2:Entered CONNECTING that banned.")
            }
        }

        private fun _init_proxyBtn(
            proxyBtn: AppLottieView,
            initState: Boolean,
            activity: MainActivity,
        ) {
            proxyBtn.j()
            proxyBtn.setAnimation("anim/connecting/connecting.json")
            proxyBtn.setImageAssetsFolder("anim/connecting/images")
            // Repeat count -1 is used for the looping connecting animation, while the success
            // animation uses 0.
            proxyBtn.setRepeatCount(-1)
            proxyBtn.i()
            //连接中的文字也只会有这时候设置
            if (initState) activity.getContentViewGroup().stateTxt.text =
                activity.getString(R.string.main_connecting)
        }

        private fun resetToConnect_run(activity: MainActivity) {
            activity.getContentViewGroup().proxyBtn.j()
            activity.getContentViewGroup().proxyBtn.performClick()
            // Cleared after the click so the automatic reconnect happens once per reset.
            activity.resetToConnect = false
        }
    }

    /**
     * Set by state 4 (failure) and consumed by the next state 0, so the failure screen is not
     * overwritten by the usual delayed idle path.
     */
    private var connectReset = false
    private var resetToConnect = false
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
    private val interMoAdHolder = lazy {
        InterFillingHolder(
            this@MainActivity,
            "ganesa_monitor",
            "AD_PLACE_ID"
        ) { _ ->
            startActivity(Intent(this@MainActivity, MonitorActivity::class.java))
        }
    }
    private val interMtAdHolder = lazy {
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
    private val interSlistAdHolder = lazy {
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
     * Lazy so the same listener instance is handed to c() on every success animation; it moves the
     * state to CONNECT.
     */
    private val afterAnimListener = lazy {
        { z: Boolean ->
            Logger.log("log2:AFTER RESET 状态");
            LifecycleManager.conStateOb.setVal(MainConnectState.CONNECT);
        }
    }
    private var commDialog: DialogCommon? = null
    /**
     * -1 until the server-list interstitial is actually shown.
     */
    private var lastActionTime: Long = -1L
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initView()

    }

    private fun initView() {
        val mainBinding = getContentViewGroup()
        mainBinding.versionTxt.text = BuildConfig.VERSION_NAME
        //隐私政策
        mainBinding.policyTxt.singleClick {
            openUrl(this@MainActivity, getString(R.string.policy_information))
        }
        // The list is generated before observing so the observer can receive the resulting server
        // info.
        VpsManager.generateList(this)
        Logger.log("log2::获取服务器信息generateList")
        observeServerInfo()
    }

    /**
     * 观察当前服务器信息
     */
    private fun observeServerInfo() {
        lifecycleScope.launch {
            // Observation is tied to this activity's lifecycle, so the observer stops with the
            // activity.
            VpsManager.serverInfo.observe(this@MainActivity, ServerInfoObserver(this@MainActivity))
        }
    }

    /**
     * 连接成功动画
     */
    private suspend fun observeUiAnimation() {
        val mainLayout = getContentViewGroup()
        mainLayout.proxyBtn.j()
        mainLayout.proxyBtn.setAnimation("anim/after/after.json")
        mainLayout.proxyBtn.setImageAssetsFolder("anim/after/images")
        mainLayout.proxyBtn.setRepeatCount(0)
        mainLayout.proxyBtn.i()
        mainLayout.proxyBtn.c(afterAnimListener.value)
        mainLayout.stateTxt.text = getString(R.string.main_connected)
    }

    private suspend fun observeState(code: Int) {
        when (code) {
            //没有状态加载使用初始数据
            0 -> {
                // After a failure the idle path runs without the 1-second delay, and it reconnects
                // only when resetToConnect was set.
                if (connectReset) {
                    connectReset = false
                    if (resetToConnect) {
                        resetToConnect_run(this@MainActivity)
                    } else {
                        getContentViewGroup().proxyBtn.apply {
                            h()
                            setImageResource(R.mipmap.unconnect)
                            j()
                            getContentViewGroup().stateTxt.text = getString(R.string.main_not_connected)
                        }
                    }
                } else {
                    //过度 为了过度自然
                    delay(1000)
                    getContentViewGroup().proxyBtn.apply {
                        h()
                        setImageResource(R.mipmap.unconnect)
                        j()
                        getContentViewGroup().stateTxt.text = getString(R.string.main_not_connected)
                    }

                    // initState false keeps the connecting text and state unchanged. Because
                    // ENTER_CONNECTING becomes true here, later state 1 events skip the success
                    // animation.
                    enterConnecting(this@MainActivity, false)
                }
            }
            // 连接中
            1 -> {
                // Once ENTER_CONNECTING is set, the success animation is suppressed.
                if (!mmkv.getData("ENTER_CONNECTING", false)) {
                    withContext(Dispatchers.IO) {
                        // The UI work runs on the main thread, and join makes observeState wait
                        // until the animation setup is finished.
                        val uiJob = launch(Dispatchers.Main.immediate) {
                            observeUiAnimation()
                        }
                        joinAll(uiJob)
                    }
                } else {
                    Logger.log("log2:已进入过ENTER_CONNECTING 禁止动画")
                }

            }

            // States 2 and 3 share the looping animation and differ only in the status text.
            2 -> {
                Logger.log("log2:connect animation")
                getContentViewGroup().apply {
                    stateTxt.text = getString(R.string.main_connecting)
                    proxyBtn.setAnimation("anim/connecting/connecting.json")
                    proxyBtn.setImageAssetsFolder("anim/connecting/images")
                    proxyBtn.j()
                    proxyBtn.setRepeatCount(-1)
                    proxyBtn.i()
                }
            }
            //停止连接前 比如点击链接按钮
            3 -> {
                Logger.log("log2:connect dis animation")
                with(getContentViewGroup()) {
                    stateTxt.text = getString(R.string.main_disconnect)
                    proxyBtn.setAnimation("anim/connecting/connecting.json")
                    proxyBtn.setImageAssetsFolder("anim/connecting/images")
                    proxyBtn.j()
                    proxyBtn.setRepeatCount(-1)
                    proxyBtn.i()
                }
            }
            //连接失败
            4 -> {
                connectReset = true
                this@MainActivity.getContentViewGroup().proxyBtn.apply {
                    h()
                    j()
                    setImageResource(R.mipmap.unconnect)
                }
                this@MainActivity.getContentViewGroup().stateTxt.text =
                    getString(R.string.main_connect_fail)
                // USER_SOURCE users get an interstitial that leads to ReportActivity with from=2.
                // Other users get the retry dialog.
                if (mmkv.getData("USER_SOURCE", false)) {
                    interAdHolderNoConnect.value.toNextPageCheckInterAd()
                } else {
                    if (getCommonDialog(this@MainActivity).isShowing) {
                        getCommonDialog(this@MainActivity).dismiss()
                    }
                    // Any dialog still showing is dismissed first so show() starts it afresh. Its
                    // first button clicks the proxy button again, and the second opens the server
                    // list.
                    getCommonDialog(this@MainActivity).show()
                    val btn = getString(R.string.reconnect)
                    val btnNo = getString(R.string.changer_server)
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
}
