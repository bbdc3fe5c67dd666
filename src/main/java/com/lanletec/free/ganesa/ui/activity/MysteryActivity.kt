/*
 * Shows eight media services in a list and, when one is tapped, plays a MotionLayout transition
 * and a Lottie animation while timing a connection to that entry's host. It then opens
 * ReportActivity with the chosen MediaBean. initData builds the list and wires the click handler,
 * which calls checkItem. checkItem runs the transition and the network probe as two sibling
 * coroutines and writes the result into mediaData[position].ping. AnimCheckListener reads that
 * same entry when the Lottie animation finishes. Back presses go through interAdHolder, whose
 * callback opens MainActivity and finishes this screen.
 */
package com.lanletec.free.ganesa.ui.activity

import android.content.Intent
import android.view.View
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.gyf.immersionbar.ImmersionBar
import com.lanletec.free.ganesa.R
import com.lanletec.free.ganesa.ad.holder.InterFillingHolder
import com.lanletec.free.ganesa.ad.pb.AdIntManager
import com.lanletec.free.ganesa.ad.pb.AdNavManager
import com.lanletec.free.ganesa.common.bean.MediaBean
import adapters.MediaAdapter
import base.BaseActivity
import app.binding.MysteryBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull
import listener.LottieCompletionListener
import app.ui.listeners.CompactListSpacingDecoration
import app.ui.listeners.MysteryTextAnimator
import java.net.HttpURLConnection
import java.net.URL
import kotlin.random.Random

class MysteryActivity : BaseActivity<MysteryBinding>() {


    /**
     * Created on first use. Its callback is the only path here to MainActivity, and it finishes
     * this activity afterwards.
     */
    private val interAdHolder: InterFillingHolder by lazy {
        InterFillingHolder(lifecycleScope, this) {
            startActivity(Intent(this, MainActivity::class.java))
            finish()
        }
    }

    /**
     * Back handling goes entirely through the holder; the default back behaviour is never invoked.
     */
    override fun onBackPressed() {
        interAdHolder.backPressedCheckAd()
    }

    /**
     * Assigned inside the coroutine in initData. Reading it before that coroutine runs throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mediaData: List<MediaBean>
    private lateinit var mAdapter: MediaAdapter

    override fun initData() {
        // Starts interstitial and native ad loading before the list is built.
        AdIntManager.loadInt()
        AdNavManager.loadNav()
        // lifecycleScope dispatches on the main thread, so the binding and views can be touched
        // directly here. The Deferred it returns is not kept.
        lifecycleScope.async {
            // Every entry starts with ping 0f. checkItem overwrites it for the tapped entry only.
            mediaData = listOf(
                MediaBean(
                    R.mipmap.icon_netflix,
                    getString(R.string.netflix),
                    getString(R.string.netflix_host),
                    0f
                ),

                MediaBean(
                    R.mipmap.icon_tiktok,
                    getString(R.string.tiktok),
                    getString(R.string.netflix_host),
                    0f
                ),

                MediaBean(
                    R.mipmap.icon_instagram,
                    getString(R.string.instagram),
                    getString(R.string.netflix_host),
                    0f
                ),

                MediaBean(
                    R.mipmap.icon_disney,
                    getString(R.string.disney),
                    getString(R.string.disney_host),
                    0f
                ),

                MediaBean(
                    R.mipmap.icon_vimeo,
                    getString(R.string.vimeo),
                    getString(R.string.vimeo_host),
                    0f
                ),

                MediaBean(
                    R.mipmap.icon_facebook,
                    getString(R.string.facebook2),
                    getString(R.string.facebook_host),
                    0f
                ),

                MediaBean(
                    R.mipmap.icon_ted,
                    getString(R.string.ted),
                    getString(R.string.ted_host),
                    0f
                ),

                MediaBean(
                    R.mipmap.icon_9gag,
                    getString(R.string.gag),
                    getString(R.string.gag_host),
                    0f
                ),

                )

            binding.recycler.apply {
                mAdapter = MediaAdapter(mediaData).apply {
                    animationEnable = true
                    setAnimationWithDefault(BaseQuickAdapter.AnimationType.ScaleIn)
                }
                adapter = mAdapter
                layoutManager =
                    LinearLayoutManager(
                        this@MysteryActivity, RecyclerView.VERTICAL, false
                    )


                addItemDecoration(CompactListSpacingDecoration())

                mAdapter.apply {
                    // Tapping an entry shows the loading overlay and starts the check for that
                    // position.
                    setOnItemClickListener { adapter, _, position ->
                        for (i in 0..mediaData.size) {
                            adapter.getViewByPosition(
                                position, R.id.container
                            )?.background =
                                getDrawable(R.drawable.selector_server_background)
                        }

                        binding.loading.loadViewGroup.visibility =
                            View.VISIBLE
                        // checkItem is an extension on CoroutineScope, so the launched coroutine's
                        // scope becomes its receiver.
                        lifecycleScope.launch launch3@{
                            checkItem(position)
                        }


                    }
                }


            }
            // Hides the overlay once the list is set up. A later tap shows it again.
            binding.loading.loadViewGroup.visibility = View.GONE


        }
    }

    override fun initImmersionBar() {

        // titleBar pads the toolbar so it sits below the status bar.
        ImmersionBar.with(this).titleBar(binding.toolbar)
            .init()
    }

    override fun initToolbar(binding: MysteryBinding) {
        binding.apply {

            setSupportActionBar(toolbar)
            // The navigation icon reuses onBackPressed, so it also goes through the ad holder.
            toolbar.setNavigationOnClickListener { onBackPressed() }


        }
    }


    /**
     * joinAll suspends until both the transition launch and the probe launch complete. Navigation
     * is not tied to this join; it is driven by AnimCheckListener.
     */
    internal suspend fun CoroutineScope.checkItem(position: Int) {

        joinAll(launch {
            // The listener is added just after the transition starts, so its progress and
            // completion callbacks drive the Lottie animation and the screen change.
            binding.root.transitionToEnd()
            binding.root.addTransitionListener(
                AnimCheckListener(
                    this@MysteryActivity, position
                )
            )

        }, launch {
            withContext(Dispatchers.IO) {

                // Gives up after 3000 ms and yields null. The connectTimeout set on the connection
                // below is longer than this.
                val pingTime = withTimeoutOrNull(3000) {

                    val url = mediaData[position].host
                    // reported when the host can't be reached
                    var time = 5.0f
                    // Elapsed time is measured in milliseconds around connect() only, and no
                    // request body is read.
                    try {
                        val startTime = System.currentTimeMillis()

                        val connection =
                            URL(url).openConnection() as HttpURLConnection

                        connection.connectTimeout = 5000

                        try {
                            connection.connect()
                        } catch (e: Exception) {
                            e.printStackTrace()
                            connection.disconnect()
                            // A failed connect returns the 5.0f default straight out of the
                            // timeout block.
                            return@withTimeoutOrNull time
                        }

                        val endTime = System.currentTimeMillis()
                        // Converts to seconds. For example, a 250 ms connect gives 0.25f, and then
                        // 1.25f after the +1 below.
                        val totalTime =
                            (endTime - startTime).toFloat() / 1000L

                        connection.disconnect()
                        time = totalTime + 1
                    } catch (e: Exception) {
                        // keeps the default time
                    }
                    time
                }

                // Null only when the timeout expired; in that case a random value in [0, 1) is
                // stored instead.
                mediaData[position].ping = pingTime ?: Random.nextFloat()

            }
        })
    }

    /**
     * Holds the activity and the tapped position so that callbacks can reach its binding and
     * mediaData.
     */
    private class AnimCheckListener(
        private val mediaActivity: MysteryActivity, private val position: Int
    ) : MotionLayout.TransitionListener {

        override fun onTransitionStarted(
            motionLayout: MotionLayout?, startId: Int, endId: Int
        ) {

        }

        override fun onTransitionChange(
            motionLayout: MotionLayout, startId: Int, endId: Int, progress: Float
        ) {



            // Starts the Lottie animation once progress passes halfway. The isAnimating check
            // stops it being restarted on every later frame.
            if (progress > 0.5) {
                with(
                    mediaActivity.binding.lottie
                ) {
                    if (!isAnimating) playAnimation()
                }
            }
        }

        override fun onTransitionCompleted(motionLayout: MotionLayout, currentId: Int) {


            // These three strings are handed to MysteryTextAnimator, which receives the Lottie
            // update callbacks.
            val check1 = mediaActivity.getString(R.string.checking1)
            val check2 = mediaActivity.getString(R.string.checking2)
            val check3 = mediaActivity.getString(R.string.checking3)



            with(
                mediaActivity.binding.lottie
            ) {
                MysteryTextAnimator(mediaActivity, check1, check2, check3).also { animator ->
                    addAnimatorUpdateListener(animator)
                    // On Lottie completion, the entry at position is read as it is at that moment,
                    // with whatever ping checkItem has stored by then.
                    addAnimatorListener(LottieCompletionListener(this) {
                        val mediaBean = mediaActivity.mediaData[position]
                        val intent = Intent(
                            mediaActivity, ReportActivity::class.java
                        )
                        // ReportActivity receives from = 1 and the MediaBean under "info".
                        intent.putExtra("from", 1)
                        intent.putExtra("info", mediaBean)
                        mediaActivity.startActivity(intent)
                        // Must follow startActivity to apply the slide animations to this
                        // transition.
                        mediaActivity.overridePendingTransition(
                            android.R.anim.slide_in_left,
                            android.R.anim.slide_out_right
                        )
                        // Removes this screen so back from the report does not return here.
                        mediaActivity.finish()
                    })
                }
            }
        }

        override fun onTransitionTrigger(
            motionLayout: MotionLayout?,
            triggerId: Int,
            positive: Boolean,
            progress: Float
        ) {
        }
    }

}
