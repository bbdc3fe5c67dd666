/*
 * Application class for a VPN app. At construction it sets the notification icons and the activity
 * the VPN manager opens. In onCreate it registers itself with the shared activity lifecycle
 * tracker, initializes MMKV storage and the VPN instance, and starts startup work on an IO scope.
 * Its lifecycle callbacks decide, each time OpenActivity is created, whether to mark config ready
 * or refetch it, and they send an exit report when the app goes to the background.
 */
package com.lanletec.free.ganesa

import android.app.Activity
import android.app.Application
import android.content.Intent
import androidx.work.Configuration
import analytics.EventLogger
import com.lanletec.core.VpnInstance
import com.lanletec.core.VpnManager
import com.lanletec.core.notify.SuperNotification
import com.lanletec.free.ganesa.ad.pb.AdIntManager
import com.lanletec.free.ganesa.ad.pb.AdNavManager
import com.lanletec.free.ganesa.ext.appLifecycle
import com.lanletec.free.ganesa.ext.application
import com.lanletec.free.ganesa.ext.mmkv
import com.lanletec.free.ganesa.manager.ConfigManager
import com.lanletec.free.ganesa.manager.LocManager
import com.lanletec.free.ganesa.manager.VpsManager
import com.lanletec.free.ganesa.ui.activity.MainActivity
import com.lanletec.free.ganesa.ui.activity.OpenActivity
import com.lanletec.free.ganesa.utils.AdidUtil
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import lifecycle.AppLifecycle
import logging.Logger

class App: Application(), AppLifecycle.Listener, Configuration.Provider {
    /**
     * SupervisorJob keeps one failed coroutine launched from onActivityCreate or onCreate from
     * cancelling the rest of this scope.
     */
    val scope by lazy { CoroutineScope(Dispatchers.IO + SupervisorJob()) }
    /**
     * False until OpenActivity is first created, then stays true, so later openings count as warm
     * starts.
     */
    var hotStatus = false
    /**
     * Set at construction and reset only when a warm opening triggers a config refetch.
     */
    var lastActivityTime = System.currentTimeMillis()
    /**
     * -1 marks the start time as unset, so onCreate records it only once.
     */
    var startTime = -1L
    lateinit var vpnInstance : VpnInstance
    init {
        SuperNotification.smallIconResId = R.drawable.ic_vpn_small_notify_icon_red
        SuperNotification.connectedIconResId = R.drawable.ic_vpn_small_notify_icon_green
        SuperNotification.largeIconResId = R.mipmap.ic_launcher_round
        VpnManager.currentActivity = MainActivity::class
    }
    // WorkManager starts on demand with this configuration (no manifest merge brings its initializer)
    override fun getWorkManagerConfiguration(): Configuration = Configuration.Builder().build()

    override fun launchOpenActivity(activity: Activity) {
        activity.startActivity(Intent(activity, OpenActivity::class.java))
    }

    override fun onBackground() {
        GlobalScope.launch(Dispatchers.IO) {
            try {
                ConfigManager.upExitMsg(startTime)
            } catch (e:Exception){
                // exit report is best-effort
            }
        }
    }

    override fun onActivityCreate(activity: Activity) {
        if(activity.localClassName.contains("OpenActivity")){
            Logger.log("log2:Test set hotStatus=${hotStatus}")
            // Assigned before hotStatus flips, so the first OpenActivity creation stores false and
            // later ones store true.
            ConfigManager.localConfigUsed = hotStatus
            // With lastActivityTime 12000 ms ago, the elapsed time is under 30000 and the config
            // is only flagged ready without a fetch. A cold start past 30 s takes neither branch,
            // because hotStatus is still false.
            val elapsedTime = System.currentTimeMillis() - lastActivityTime
            if(elapsedTime < 30000) {
                scope.launch {
                    ConfigManager.netConfigReady = true
                }
            }else if(hotStatus){
                lastActivityTime = System.currentTimeMillis()
                scope.launch {
                    try {
                        ConfigManager.requestConfByNet()
                    } catch (e: Exception) {
                        // config refresh failures are ignored
                    }
                }
            }
            if(!hotStatus){
                hotStatus = true
            }
        }
    }

    override fun onCreate() {
        super.onCreate()
        if(startTime == -1L){
            startTime = System.currentTimeMillis()
        }
        // The shared report counter grows by one each time the process creates the Application.
        EventLogger.shared.reportCount += 1
        application = this
        application.registerActivityLifecycleCallbacks(appLifecycle)
        // This check stops the listener being added twice if onCreate runs again.
        if (!appLifecycle.listeners.contains(this)) {
            appLifecycle.listeners.add(this)
        }
        // MMKV must be initialized before defaultMMKV is obtained on the next lines.
        val root = MMKV.initialize(this)
        Logger.log("mmkv root: $root")
        mmkv = MMKV.defaultMMKV()
        vpnInstance = VpnInstance(this)
        scope.launch{
            // the advertising id is fetched before any other startup work
            async {
                AdidUtil.getGoogleAdId()
            }.await()
            // These tasks start only after the ad id call returns, and they do not wait for one
            // another. This block catches its own errors and prints them.
            async {
                try {
                    AdIntManager.preload()
                    AdNavManager.preload()
                    ConfigManager.requestConfByNet()
                }catch (e:Exception){
                    e.printStackTrace()
                }
            }.start()
            async {
                VpsManager.parseCert()
            }.start()
            async {
                VpsManager.parseCertTc()
            }.start()
            async {
                VpsManager.refresh(true)
            }.start()
            async {
                LocManager.requestIpData()
            }.start()
        }
    }
}
