/*
 * Shows a full-screen ad, either interstitial or app-open, before the host Activity moves on, and
 * tells the caller through callback whether the user goes on after an ad (true) or without one
 * (false). showAd and backPressedCheckAd launch the flow in the given lifecycle scope, and
 * suspending code can call toNextPageCheckInterAd directly. That method gets an ad from
 * AdIntManager on the IO dispatcher, and showInterAd sets a FullScreenCallback on it and shows it
 * on the main thread. Paths that show no ad call callback(false) on the main thread.
 */
package com.lanletec.free.ganesa.ad.holder

import android.app.Activity
import androidx.activity.ComponentActivity
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.lifecycleScope
import com.google.android.gms.ads.appopen.AppOpenAd
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.lanletec.free.ganesa.R
import com.lanletec.free.ganesa.ad.pb.AdIntManager
import com.lanletec.free.ganesa.ext.mmkv
import adcallback.FullScreenCallback
import ads.AdInfo2
import logging.Logger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 插页全屏广告处理器。<br></br>
 */
class InterFillingHolder(
    private val scope: LifecycleCoroutineScope,
    private val showTarget: Activity,
    private val callback: (Boolean) -> Unit
) {

    /** For callers that also name the page and the placement, which are not used. */
    constructor(activity: ComponentActivity, name: String, place: String, callback: (Boolean) -> Unit) :
            this(activity.lifecycleScope, activity, callback)

    /**
     * Shows the ad as [toNextPageCheckInterAd] does, from code that cannot suspend.
     */
    fun showAd(): Job = scope.launch { toNextPageCheckInterAd() }

    /**
     * Enters the ad flow only when the stored USER_SOURCE flag is true; otherwise the caller is
     * told at once that no ad was shown.
     */
    fun backPressedCheckAd(): Job {
        return scope.launch(Dispatchers.IO) {
            Logger.d("log2:load backPressedCheckAd=" + mmkv.decodeString("EXTRA"))
            if (mmkv.decodeBool("USER_SOURCE", false)) {
                toNextPageCheckInterAd()
            } else {
                // The launch runs on IO, so the callback is moved to the main thread.
                withContext(Dispatchers.Main.immediate) { callback(false) }
            }
        }
    }

    /**
     * 显示插页广告
     */
    suspend fun toNextPageCheckInterAd(): Any {
        // Returns the ad from showInterAd on success, or Unit when no ad is found or an exception
        // is caught.
        return withContext(Dispatchers.IO) {
            try {
                val adInfo = AdIntManager.getAdInfo()
                if (adInfo != null) {
                    showInterAd(adInfo)
                } else {
                    Logger.d("log2:analytics=noad>>>")

                    withContext(Dispatchers.Main.immediate) { callback(false) }
                }
            } catch (e: Exception) {

                // Any exception from fetching or showing the ad ends here, including a failed cast
                // in showInterAd, so the caller still gets an answer.
                Logger.d("log2:analytics=noad>>>")

                withContext(Dispatchers.Main.immediate) { callback(false) }
            }
        }
    }

    /**
     * 处理插页广告展示逻辑。<br></br>
     */
    private suspend fun showInterAd(adInfo: AdInfo2): Any = withContext(Dispatchers.Main.immediate) {
        Logger.i(
            "log2: showFullAd() ---> placeHolder：" + adInfo.placeHolder
                    + ", type：" + "，id: " + adInfo.id + ", weight：" + adInfo.weight
        )
        // adInfo.ad is an InterstitialAd, or an AppOpenAd from the open group; any other type
        // throws ClassCastException, which the catch in toNextPageCheckInterAd turns into
        // callback(false).
        val ad = adInfo.ad
        // The log call is launched off the main thread so it does not delay the show.
        GlobalScope.launch(Dispatchers.Default) {
            Logger.d("log2:analytics=dashow>>>")
        }
        val fullScreenCallback = FullScreenCallback(
                //onAdDismissedFullScreenContent
                {
                    Logger.d("log2:关闭 插页广告....")
                    // True is reported only after the user closes the ad.
                    callback(true)
                },
                //onAdShowedFullScreenContent
                {
                },
                //onAdFailedToShowFullScreenContent
                {
                    // The user goes on as when there is no ad.
                    callback(false)
                },
                {
                }
            )
        if (ad is AppOpenAd) {
            ad.fullScreenContentCallback = fullScreenCallback
            ad.show(showTarget)
        } else {
            ad as InterstitialAd
            ad.fullScreenContentCallback = fullScreenCallback
            ad.show(showTarget)
        }
        // Sets the enter and exit animations for the next Activity transition, right after show is
        // called.
        showTarget.overridePendingTransition(R.anim.slide_in_bottom, R.anim.slide_out_top)
        // The shown ad becomes the result of toNextPageCheckInterAd.
        ad
    }
}
