/*
 * Plays a one-shot speed test animation, then opens ReportActivity, either directly or through an
 * interstitial check. onCreate inflates the binding, preloads both ad types, sets the ENTER_REPORT
 * flag on the first visit and attaches a native ad holder to adContainer. When the animation ends,
 * a stored USER_SOURCE of true routes navigation through the interstitial holder, whose callback
 * is startNextActivity. Any other USER_SOURCE value calls startNextActivity directly. Back presses
 * do nothing on this screen.
 */
package com.lanletec.free.ganesa.ui.activity

import android.animation.Animator
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import com.lanletec.free.ganesa.ad.holder.InterFillingHolder
import com.lanletec.free.ganesa.ad.holder.NavFillingHolder
import com.lanletec.free.ganesa.ad.pb.AdIntManager
import com.lanletec.free.ganesa.ad.pb.AdNavManager
import com.lanletec.free.ganesa.ext.mmkv
import app.binding.SpeedBinding
import androidx.appcompat.app.AppCompatActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import logging.Logger

class SpeedTestActivity : AppCompatActivity() {

    /**
     * Set in onCreate; everything below runs only when inflation produced a binding.
     */
    private var binding: SpeedBinding? = null
    /**
     * Created only the first time it is needed, when the animation ends with USER_SOURCE true.
     */
    private val fullAdAdapter by lazy { InterFillingHolder(lifecycleScope, this@SpeedTestActivity) { startNextActivity() } }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = SpeedBinding.inflate(layoutInflater)
        binding?.let { binding ->
            setContentView(binding.root)

            AdIntManager.preload()
            AdNavManager.preload()

            // first visit to the report page
            if (!mmkv.decodeBool("ENTER_REPORT", false)) {
                 // Once stored, later visits take the else branch.
                 mmkv.putBoolean("ENTER_REPORT", true)
                lifecycleScope.launch(Dispatchers.IO) {
                }
            } else {
                 lifecycleScope.launch(Dispatchers.IO) {
                }
            }
            // The holder is built without being kept; it receives the lifecycle, scope, ad key and
            // container.
            NavFillingHolder(
                lifecycle,
                lifecycleScope,
                "AD_REPORT",
                binding.adContainer
            )

            binding.animationView.setAnimation("anim/spt.json")
            // Clearing listeners first ensures only the listener added below reacts to the
            // animation.
            binding.animationView.removeAllAnimatorListeners()
            // Zero repeats play the animation once, so onAnimationEnd leads to navigation a single
            // time.
            binding.animationView.setRepeatCount(0)
            binding.animationView.addAnimatorListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                }

                override fun onAnimationEnd(animation: Animator) {
                    Logger.log("log2:End>>>")
                    // A missing key reads as false, giving direct navigation.
                    if (mmkv.decodeBool("USER_SOURCE", false)) {
                        GlobalScope.launch {
                            fullAdAdapter.toNextPageCheckInterAd()
                        }
                    } else {
                        startNextActivity()
                    }
                }

                override fun onAnimationCancel(animation: Animator) {
                }

                override fun onAnimationRepeat(animation: Animator) {
                }
            })
            binding.animationView.playAnimation()
        }
    }

    private fun startNextActivity() {
        val intent = Intent(this@SpeedTestActivity, ReportActivity::class.java)
        intent.putExtra("from", 0)
        // This activity is not finished here, so it stays on the back stack under ReportActivity.
        startActivity(intent)
    }

    /**
     * The empty override swallows back presses.
     */
    override fun onBackPressed() {}
}
