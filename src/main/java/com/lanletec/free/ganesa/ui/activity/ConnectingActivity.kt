/*
 * Marks in MMKV that this screen was entered, starts preloads on the two ad managers, and then
 * plays a connecting animation. The animation's events go to ConnectingAnimatorListener.
 */
package com.lanletec.free.ganesa.ui.activity

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.lanletec.free.ganesa.ad.pb.AdIntManager
import com.lanletec.free.ganesa.ad.pb.AdNavManager
import com.lanletec.free.ganesa.ext.kv
import app.binding.ConningBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.ui.listeners.ConnectingAnimatorListener

class ConnectingActivity : AppCompatActivity() {

    var binding: ConningBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ConningBinding.inflate(layoutInflater)
        // If binding is null, the method returns before any flag or animation is set up.
        setContentView(binding?.root ?: return)
        kv.putBoolean("ENTER_CONNECTING", true)

        AdIntManager.preload()
        AdNavManager.preload()

        // ENTER_REPORT is false only on the first entry, and it is set to true here so that later
        // entries take the other branch.
        if (!kv.decodeBool("ENTER_REPORT", false)) {
            kv.putBoolean("ENTER_REPORT", true)
            lifecycleScope.launch(Dispatchers.IO) {
            }
        } else {
            lifecycleScope.launch(Dispatchers.IO) {
            }
        }

        //Anim
        binding!!.animationView.setAnimation("anim/connecting.json")
        binding!!.animationView.playAnimation()
        // A repeat count of 0 means the animation plays once with no repeats.
        binding!!.animationView.repeatCount = 0
        binding!!.animationView.addAnimatorListener(ConnectingAnimatorListener(this@ConnectingActivity))
        binding!!.animationView.resumeAnimation()
    }

    /**
     * Because super is not called, a back press does not take the default path of closing this
     * screen.
     */
    override fun onBackPressed() {

    }
}
