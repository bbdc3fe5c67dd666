/*
 * Runs the splash screen: it asks for privacy agreement first, then fills a timed progress bar
 * while ads load, and leaves for the main screen. It leaves by showing a pooled open ad, by
 * handing over to the interstitial holder, or when time runs out. initData clears stored flags,
 * reads the splash length and privacy flag from mmkv, and starts ad loading. bindBinding picks the
 * MotionLayout transition, and transitionOpenToEnd plays it and then starts progressAction. The
 * progress continuation is kept in progressJob, so onPause can cancel it and transitionOpenToEnd
 * can start a new run when the screen comes back.
 */
package com.lanletec.free.ganesa.ui.activity

import android.content.Intent
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.text.style.UnderlineSpan
import android.view.View
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.google.android.gms.ads.appopen.AppOpenAd
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.lanletec.free.ganesa.R
import com.lanletec.free.ganesa.UserSource
import com.lanletec.free.ganesa.ad.adScope
import com.lanletec.free.ganesa.ad.holder.InterFillingHolder
import com.lanletec.free.ganesa.ad.manager.AdManager
import com.lanletec.free.ganesa.ad.pb.AdIntManager
import com.lanletec.free.ganesa.ext.appLifecycle
import com.lanletec.free.ganesa.ext.globalScope
import com.lanletec.free.ganesa.ext.mmkv
import com.lanletec.free.ganesa.manager.ConfigManager
import adcallback.FullScreenCallback
import admodel.AdPlace
import analytics.EventLogger
import analytics.logAdShow
import base.BaseActivity
import callback.CallbackWrapper
import callback.JsonCallback
import clicks.PrivacyTextClickListener
import app.binding.OpenBinding
import dialog.UpdateDialog
import app.ui.listeners.OpenActivityClickListener
import app.ui.listeners.PolicyLinkSpan
import app.ui.listeners.PrivacyAgreeClickListener
import logger.AppLogger
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import org.json.JSONObject

class OpenActivity : BaseActivity<OpenBinding>() {
    private val commonDialog by lazy {
        UpdateDialog(this)
    }

    /**
     * Built on first use with lifecycleScope and a lambda that opens the main screen.
     * progressAction hands over to it when USER_SOURCE is set and AdIntManager holds an
     * interstitial or open ad.
     */
    private val interAdHolder: InterFillingHolder by lazy {
        InterFillingHolder(lifecycleScope, this) {
            goToMainActivity()
        }
    }
    /**
     * Continuation of the current progressAction run. It is used only as a cancel handle: onPause
     * cancels it, and transitionOpenToEnd starts a new run when it finds it cancelled.
     */
    private var progressJob: CancellableContinuation<Unit>? = null
    /**
     * Splash length in seconds. It starts at 8, is replaced in initData by OPEN_INTO_TIME, and is
     * forced to 2 in progressAction when local config is in use.
     */
    private var openIntoTime: Int = DEFAULT_VALUE
    /**
     * Loaded from PRIVACY_AGREE in initData. It decides whether bindBinding shows the privacy
     * panel and whether onResume starts the progress run.
     */
    private var privacyAgreed = false

    // Advances the splash progress bar and leaves the page once an ad is shown or time runs out.
    private suspend fun progressAction() {
        suspendCancellableCoroutine<Unit> {
            progressJob = it

            it.invokeOnCancellation {
                AppLogger.info("log2:Execute when canceled")
            }
            // The loop runs in its own launch on lifecycleScope and is not a child of the
            // continuation. Cancelling progressJob stops it only at the next isCancelled check, at
            // the top of a step.
            lifecycleScope.launch j@{
                if (ConfigManager.localConfigUsed) {
                    openIntoTime = 2
                }
                // Sets the wait per step in milliseconds as openIntoTime*1000/100, in integer math
                // before the float conversion. For 8 seconds that is 80 ms per step, so 100 steps
                // take about 8 s. For the forced 2 seconds it is 20 ms.
                val delay = ((openIntoTime * 1000 / 100).toFloat())
                AppLogger.info("log2:OpenKt time is $delay>>${openIntoTime}")
                for (i in 0 until 100) {
                    if(it.isCancelled) return@j
                    binding.progressBar.progress = i + 1
                    delay(delay.toLong())
                    // A pooled AD_OPEN ad is checked first on every step and ends the run early,
                    // with the bar filled.
                    if (AdManager.poolForPlace("AD_OPEN").isNotEmpty()) {
                        binding.progressBar.progress = 100
                        binding.loadBar.visibility = View.VISIBLE
                        showAd("AD_OPEN")
                        break
                    }
                    // When USER_SOURCE is set, the run ends at the first step where AdIntManager
                    // holds either ad. If none appears, the last step waits 100 ms and opens the
                    // main screen.
                    if (mmkv.decodeBool("USER_SOURCE", false)) {
                        if (AdIntManager.interAd != null || AdIntManager.openAd != null) {
                            binding.progressBar.progress = 100
                            binding.loadBar.visibility = View.VISIBLE
                            AppLogger.info("log2:analytics=dashow>>>")
                            interAdHolder.toNextPageCheckInterAd()
                            break
                        } else {
                            if (i == 99) {
                                AppLogger.info("log2:OpenKt End GoNext p=" + i)
                                binding.loadBar.visibility = View.VISIBLE
                                delay(100L)
                                goToMainActivity()
                                break
                            }
                        }
                    } else {
                        // Without USER_SOURCE, nothing happens before step 99. That step re-reads
                        // the flag and either hands over to interAdHolder or waits 1000 ms and
                        // opens the main screen.
                        if (i == 99) {
                            AppLogger.info("log2:analytics=" + "ndashow" + ">>>")
                            if (mmkv.decodeBool("USER_SOURCE", false)) {
                                if (AdIntManager.interAd != null || AdIntManager.openAd != null) {
                                    binding.progressBar.progress = 100
                                    binding.loadBar.visibility = View.VISIBLE
                                    AppLogger.info("log2:analytics=" + "dashow" + ">>>")
                                    interAdHolder.toNextPageCheckInterAd()
                                    break
                                } else {
                                    AppLogger.info("log2:OpenKt End GoNext p=" + i)
                                    binding.loadBar.visibility = View.VISIBLE
                                    delay(1000L)
                                    goToMainActivity()
                                    break
                                }
                            } else {

                                AppLogger.info("log2:OpenKt End GoNext p=" + i)
                                binding.loadBar.visibility = View.VISIBLE
                                delay(1000L)
                                goToMainActivity()
                                break
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Takes an ad from AdManager.showOpen for the place, and opens the main screen at once when it
     * gets null. Otherwise it shows the ad according to its type string, and its dismiss or
     * show-failure callbacks lead to the main screen.
     */
    private suspend fun showAd(placeHolder: String) {
        AppLogger.info("log2:>>>ShowAd")
        val ad = AdManager.showOpen(placeHolder)
        if (ad == null) {
            AppLogger.info("log2:>>>ShowAd No Find ad: $placeHolder")
            goToMainActivity()
            return
        }
        AppLogger.debug(
            "log2:>>> showAd $placeHolder " +
                    "---> adPlaceHolder：${ad.placeHolder}, " +
                    "type：${ad.type}，" + "id: ${ad.id}, " +
                    "adWeight：${ad.adWeight}"
        )
        when (ad.type) {
            "int" -> {
                val interstitialAd = ad.ad as InterstitialAd
                interstitialAd.show(this)
                overridePendingTransition(R.anim.slide_in_bottom, R.anim.slide_out_top)
                interstitialAd.fullScreenContentCallback = FullScreenCallback(
                    dismiss = {
                        goToMainActivity()
                    },
                    show = {
                        logAdShow(ad.placeHolder ?: "AD_OPEN", ad.type ?: "int", this@OpenActivity.localClassName, "true")
                    },
                    showFailed = {
                        logAdShow(ad.placeHolder ?: "AD_OPEN", ad.type ?: "int", this@OpenActivity.localClassName, "false")
                        // an ad that cannot show leaves the way to the main screen open
                        goToMainActivity()
                    },
                    click = {
                        adScope.launch {
                            AppLogger.info("log2:Click $AdPlace.PLACE_OPEN....")
                            AdManager.load("AD_OPEN")
                        }
                    }
                )
            }

            "open" -> {
                val appOpenAd = (ad.ad as AppOpenAd)
                // The callback is attached before show is called, so the show and dismiss events
                // of this open ad reach it.
                appOpenAd.fullScreenContentCallback = FullScreenCallback(
                    dismiss = {
                        goToMainActivity()
                    },
                    show = {
                        logAdShow(ad.placeHolder ?: "AD_OPEN", ad.type ?: "open", this@OpenActivity.localClassName, "true")
                    },
                    showFailed = {
                        logAdShow(ad.placeHolder ?: "AD_OPEN", ad.type ?: "open", this@OpenActivity.localClassName, "false")
                        // an ad that cannot show leaves the way to the main screen open
                        goToMainActivity()
                    },
                    click = {
                        adScope.launch {
                            AppLogger.info("log2:Click $AdPlace.PLACE_OPEN....")
                            AdManager.load("AD_OPEN")
                        }
                    }
                )
                overridePendingTransition(R.anim.slide_in_bottom, R.anim.slide_out_top)
                appOpenAd.show(this)
            }

            // a pooled ad of another type is not shown here
            else -> goToMainActivity()
        }
    }

    /**
     * If privacy was already agreed, it only selects the open transition. Otherwise it sets up the
     * privacy panel: the agree and close buttons, and the policy text.
     */
    override fun bindBinding(binding: OpenBinding) {
        val root = binding.root
        if (privacyAgreed) {
            transitionToState(root, privacyAgreed)
        } else {
            root.setTransition(R.id.to_privacy)
            binding.privacyFrame.agree.setOnClickListener(PrivacyAgreeClickListener(root, this))
            binding.privacyFrame.close.setOnClickListener(OpenActivityClickListener(root, this))
            binding.privacyFrame.content.text = SpannableStringBuilder().apply {
                // The text is the plain privacy content followed by the policy phrase. The phrase
                // is coloured black, underlined and given PolicyLinkSpan across its whole length.
                arrayOf(getString(R.string.privacy_content), SpannableString(getString(R.string.privacy_policy_spannable)).apply {
                    setSpan(ForegroundColorSpan(ContextCompat.getColor(this@OpenActivity, R.color.black)), 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    setSpan(PolicyLinkSpan(this@OpenActivity), 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    setSpan(UnderlineSpan(),0,length,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                }).forEach {
                    append(it)
                }
            }
            binding.privacyFrame.content.setOnClickListener(PrivacyTextClickListener(this))
            // LinkMovementMethod lets the spans inside the TextView receive taps.
            binding.privacyFrame.content.movementMethod = LinkMovementMethod.getInstance()
        }

    }

    /**
     * bindBinding calls this only when privacyAgreed is true, so the check below skips
     * transitionOpenToEnd there. The run is left to onResume.
     */
    private fun transitionToState(root: MotionLayout, privacyAgreed: Boolean) {
        root.setTransition(R.id.open)
        if (!privacyAgreed) {
            transitionOpenToEnd()
        }
    }

    /**
     * When the layout already sits at its end state, progress restarts only if an earlier run
     * exists and was cancelled. A null progressJob leaves it idle. Otherwise it animates to the
     * end and starts progressAction once the animation completes.
     */
    fun transitionOpenToEnd() {
        if (binding.root.currentState == binding.root.endState) {
            progressJob?.apply {
                if (isCancelled) {
                    this@OpenActivity.lifecycleScope.launch {
                        progressAction()
                    }
                }
            }
        } else {
            with(binding.root) {
                transitionToEnd {
                    this@OpenActivity.lifecycleScope.launch {
                        AppLogger.info("motionLayout transitionToEnd")
                        progressAction()
                    }
                }
            }
        }
    }

    /**
     * Pausing cancels an active run. Because the loop starts again from step 0, the next run after
     * resume refills the bar from the beginning.
     */
    override fun onPause() {
        super.onPause()
        progressJob?.apply {
            if (isActive) {
                progressJob?.cancel()
            }
        }
    }

    /**
     * Only screens whose privacy was agreed start the run here, 100 ms after resume.
     */
    override fun onResume() {
        super.onResume()
        EventLogger.shared.putParam("pg1", 1)
        if (privacyAgreed) {
            lifecycleScope.launch {
                delay(100)
                AppLogger.info("onResume")
                transitionOpenToEnd()
            }
        }
    }

    /**
     * Clears three page flags on each start. On the first launch, GET_SOURCE is false: it is set
     * to true and UserSource.init is called, whose callback runs initLoad and passes the JSON to
     * ConfigManager.upMsg. Later launches call initLoad directly. Exceptions are caught and
     * dropped.
     */
    override fun initData() {
        mmkv.putBoolean("ENTER_CONNECTING", false)
        mmkv.putBoolean("ENTER_SERER_PAGE", false)
        mmkv.putBoolean("CONNECTING_ST", false)
        try {
            if (!mmkv.decodeBool("GET_SOURCE", false)) {
                mmkv.putBoolean("GET_SOURCE", true)
                UserSource.init(this, CallbackWrapper(object : JsonCallback {
                    override fun onResult(json: JSONObject) {
                        GlobalScope.launch {
                            try {
                                initLoad()
                                AppLogger.info("call!$json")
                                ConfigManager.upMsg(json)
                            } catch (e: Exception) {
                            }
                        }
                    }

                }))
            } else {
                initLoad()
            }

        } catch (e: Exception) {

        }

        // These reads come after the source check above, so the stored splash length and privacy
        // flag are in place before bindBinding and onResume read them.
        openIntoTime = mmkv.decodeInt("OPEN_INTO_TIME", DEFAULT_VALUE)
        privacyAgreed = mmkv.decodeBool("PRIVACY_AGREE", false)
        // splashCheckUseLocal runs in globalScope and is awaited only inside that coroutine, so
        // initData returns without waiting for it.
        globalScope.launch {
            AppLogger.debug("log2:executeBusiness")
            async {
                ConfigManager.splashCheckUseLocal()
            }.await()
        }
    }
    /**
     * Waits 500 ms, plus 1000 ms more if AdIntManager is not yet initialised, then calls
     * AdIntManager.load. Both branches make the same call and differ only in the log text.
     */
    fun initLoad() = globalScope.launch {
        async {
            delay(500L)
            if (!AdIntManager.isInit){
                delay(1000L)
            }
            AppLogger.info("log2:AdIntManager.isinit=" + mmkv.decodeBool("USER_SOURCE",false))
            if (mmkv.decodeBool("USER_SOURCE",false)) {
                AppLogger.info("log2:load Check Load Int...")
                AdIntManager.load()
            } else {
                AppLogger.info("log2:load Check Load op...")
                AdIntManager.load()
            }
        }.start()
    }
    /**
     * Looks through the tracked activities for a class name containing MainActivity. It starts
     * MainActivity only when none is found, and finishes this screen in either case, so it returns
     * to an existing main screen.
     */
    fun goToMainActivity() {
        var mainInStack = false
        if (appLifecycle.activities.isNotEmpty()) {
            mainInStack = appLifecycle.activities.any {
                it.localClassName.contains("MainActivity")
            }
        }
        if (!mainInStack) {
            AppLogger.info("log2:=================> start MainActivity ")
            startActivity(Intent(this@OpenActivity, MainActivity::class.java))
            finish()
        }else{
            AppLogger.info("log2:=================> finish ")
            finish()
        }
    }

    // Back navigation is ignored on this screen.
    override fun onBackPressed() {

    }
    companion object {
        /**
         * Default splash length in seconds, used when OPEN_INTO_TIME is not stored.
         */
        const val DEFAULT_VALUE: Int = 8
    }
}
