/*
 * Shows one cached native ad from AdNavManager in a given container while the host lifecycle is
 * resumed. On each resume the container is sized and shown, and a coroutine polls AdNavManager's
 * two ad slots once a second. It takes the preferred ad, clears that slot, and binds the ad into
 * an inflated nav_view on the main thread. On stop the poll is cancelled, the state is reset and
 * the container is emptied and hidden. The adShowing flag and the adLoadJob poll handle are shared
 * between the IO-thread poll and the main-thread view code.
 */
package com.lanletec.free.ganesa.ad.holder

import android.content.Context
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.LifecycleOwner
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import com.lanletec.free.ganesa.R
import com.lanletec.free.ganesa.ad.pb.AdNavManager
import com.lanletec.free.ganesa.ad.util.NavViewUtil
import ads.AdInfo2
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.Logger

/**
 * layoutType defaults to 51 and decides both the placeholder height of the container and whether
 * the media view is filled.
 */
class NavFillingHolder(
    private val lifecycle: Lifecycle,
    private val lifecycleScope: LifecycleCoroutineScope,
    tag: String,
    private val container: ViewGroup,
    private val layoutType: Int = 51
) : DefaultLifecycleObserver {
    /**
     * Set to true once a poll finds any cached ad, even if the ad is then not taken because the
     * lifecycle is not resumed; only stopSmallAdCheck clears it. While it is true, onResume skips
     * resizing and new polls return null at once.
     */
    private var adShowing = false

    /**
     * Holds the current poll so that onStop can cancel it; each onResume replaces it.
     */
    private var adLoadJob: Deferred<AdInfo2?>? = null

    init {
        // When added, the observer is brought up to the lifecycle's current state, so a holder
        // created while already resumed still gets onResume.
        lifecycle.addObserver(this)
    }

    override fun onResume(owner: LifecycleOwner) {
        if (!adShowing) {
            val lp = container.layoutParams
            // 51 is the layout with a media view, 34 the compact one without
            when (layoutType) {
                51 -> {
                    // Converts dp to pixels with the screen density; for example 200dp at density
                    // 2.0 gives 400 px, and 110dp below gives 220 px. Any other layoutType leaves
                    // the height unchanged, but the container is still made visible.
                    lp.height = TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP,
                        200f,
                        container.resources.displayMetrics
                    ).toInt()
                }

                34 -> {
                    lp.height = TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP,
                        110f,
                        container.resources.displayMetrics
                    ).toInt()
                }
            }
            container.layoutParams = lp
            container.visibility = View.VISIBLE
            Logger.d("show broccoli !!!")
        }

        // A poll is launched on every resume; if an ad is already showing, the poll returns null
        // immediately.
        lifecycleScope.launch {
            Logger.d(" onResume() ---> ")
            withContext(Dispatchers.IO) {
                checkSmallAdShow()
            }
        }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        Logger.d(" onDestroy() ---> ")
        lifecycle.removeObserver(this)
    }

    override fun onStop(owner: LifecycleOwner) {
        Logger.d("hide broccoli !!!")
        lifecycleScope.launch {
            Logger.d(" onStop() ---> ")
            withContext(Dispatchers.IO) {
                // The job is cancelled from IO, and stopSmallAdCheck switches to the main thread
                // for the view changes.
                stopSmallAdCheck()
            }
        }
    }

    private suspend fun CoroutineScope.checkSmallAdShow() {
        // Poll once a second until one of the cached small ads is available
        adLoadJob = async(Dispatchers.IO) {
            if (adShowing) {
                return@async null
            }

            delay(1000)
            var adInfo: AdInfo2? = null

            while (true) {
                if (AdNavManager.firstNavAd != null || AdNavManager.secondNavAd != null) {
                    Logger.d(" checkSmallAdShow() ---> There is a small ad")


                    // The flag is set before the state check. If the lifecycle is not resumed, the
                    // ad stays in its slot, and further polls are blocked until onStop resets the
                    // flag.
                    adShowing = true
                    if (lifecycle.currentState == Lifecycle.State.RESUMED) {
                        Logger.d(" checkSmallAdShow() ---> can to show")

                        if (AdNavManager.firstNavAd != null && AdNavManager.secondNavAd != null) {
                            // The first slot wins only with a strictly higher priority; for
                            // example, priorities 5 vs 3 take the first ad, while 5 vs 5 or 3 vs 5
                            // take the second.
                            if (AdNavManager.firstNavAd!!.priority!! > AdNavManager.secondNavAd?.priority!!) {
                                adInfo = AdNavManager.firstNavAd
                                // The slot is cleared so that no later poll takes the same ad
                                // again.
                                AdNavManager.firstNavAd = null
                            } else {
                                adInfo = AdNavManager.secondNavAd
                                AdNavManager.secondNavAd = null
                            }
                        } else if (AdNavManager.firstNavAd != null) {
                            adInfo = AdNavManager.firstNavAd
                            AdNavManager.firstNavAd = null

                        } else if (AdNavManager.secondNavAd != null) {
                            adInfo = AdNavManager.secondNavAd
                            AdNavManager.secondNavAd = null
                        } else {
                            return@async null
                        }
                    } else {
                        Logger.d(" checkSmallAdShow() ---> dismiss, can't show")
                        return@async null
                    }
                    return@async adInfo
                } else {
                    // Ends this poll if an earlier poll of this holder has already claimed an ad.
                    if (adShowing) {
                        return@async null
                    }
                    delay(1000)
                }
            }
            @Suppress("UNREACHABLE_CODE")
            null
        }
        // A null result leaves the views untouched; if the job was cancelled, await throws and
        // ends this coroutine.
        val res = adLoadJob?.await() ?: return

        withContext(Dispatchers.Main.immediate) {
            showAd(res)
        }
    }

    private fun showAd(adInfo: AdInfo2) {
        Logger.d("hide broccoli !!!")
        container.visibility = View.VISIBLE

        // defaultId is written here and read back below to decide how the media view is handled.
        val navViewUtil = NavViewUtil.Builder.INSTANCE
        navViewUtil.defaultId = layoutType

        val vi =
            container.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

        // The view is inflated without a parent, so the container applies its own layout params
        // when the view is added.
        val adView = vi.inflate(R.layout.nav_view, null) as NativeAdView

        // A missing nativeAd returns here, leaving the container visible with its previous
        // children.
        val nativeAd = (adInfo.nativeAd ?: return) as NativeAd

        // Each asset view is registered on the NativeAdView only when the ad supplies that asset;
        // absent assets are hidden.
        if (nativeAd.headline != null) {
            val headline = adView.findViewById<TextView>(R.id.small_head_line)
            headline.text = nativeAd.headline
            adView.headlineView = headline
        }

        val imageView = adView.findViewById<AppCompatImageView>(R.id.small_app_icon)
        if (nativeAd.icon == null) {
            imageView.visibility = View.GONE
        } else {
            imageView.visibility = View.VISIBLE
            imageView.scaleType = ImageView.ScaleType.CENTER_CROP
            imageView.setImageDrawable(nativeAd.icon!!.drawable)
            adView.iconView = imageView
        }

        val bodyTx = adView.findViewById<TextView>(R.id.small_body)
        if (nativeAd.body == null) {
            bodyTx.visibility = View.GONE
        } else {
            bodyTx.visibility = View.VISIBLE
            bodyTx.text = nativeAd.body
            adView.bodyView = bodyTx
        }

        val mediaView = adView.findViewById<MediaView>(R.id.small_media_view)

        if (nativeAd.mediaContent == null) {
            mediaView.visibility = View.GONE
        } else {
            // For layout 51 the media view is shown at a 90dp height; for 34 it is hidden; any
            // other value leaves it as inflated.
            when (navViewUtil.defaultId) {
                51 -> {
                    mediaView.visibility = View.VISIBLE
                    val mLp = mediaView.layoutParams
                    mLp.height = TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP,
                        90f,
                        mediaView.resources.displayMetrics
                    ).toInt()
                    mediaView.layoutParams = mLp
                    mediaView.mediaContent = nativeAd.mediaContent!!
                    adView.mediaView = mediaView
                }

                34 -> {
                    mediaView.visibility = View.GONE
                }
            }
        }

        val btn = adView.findViewById<Button>(R.id.small_btn)
        if (nativeAd.callToAction == null) {
            btn.visibility = View.GONE
        } else {
            btn.visibility = View.VISIBLE
            btn.text = nativeAd.callToAction
            adView.callToActionView = btn
        }

        // Called after all asset views are registered, so the ad is bound to the complete view.
        adView.setNativeAd(nativeAd)

        // Clears any earlier ad or placeholder so that the container holds exactly one ad view.
        container.removeAllViews()

        container.addView(adView)
    }

    private suspend fun stopSmallAdCheck() {
        adLoadJob?.cancel()
        // Resetting the flag lets the next onResume resize the container and poll again.
        adShowing = false

        adLoadJob = null

        withContext(Dispatchers.Main.immediate) {
            // Clears and hides the container only when it is currently visible.
            if (container.visibility == View.VISIBLE) {
                Logger.d("hide ad view")
                container.removeAllViews()
                container.visibility = View.GONE
            }
        }
    }
}
