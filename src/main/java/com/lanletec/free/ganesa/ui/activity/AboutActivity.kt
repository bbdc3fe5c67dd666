/*
 * Sets up the About screen with a version line and a contact line shown as an underlined, colored
 * link. It also adds a toolbar whose navigation button hands off to BackClickListener.
 */
package com.lanletec.free.ganesa.ui.activity

import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.text.style.UnderlineSpan
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBinding
import base.BaseActivity
import com.gyf.immersionbar.ImmersionBar
import com.lanletec.free.ganesa.BuildConfig
import com.lanletec.free.ganesa.R
import app.binding.AboutBinding
import app.ui.listeners.ContactLinkSpan
import navigation.BackClickListener
import kotlin.text.append

class AboutActivity : BaseActivity<AboutBinding>() {

    override fun initImmersionBar() {
        ImmersionBar.with(this).titleBar(binding.toolbar).init()
    }

    override fun initView(holder: AboutBinding) {
        holder.run {
            // The current_version resource is formatted with the build's version name.
            version.text = getString(R.string.current_version, BuildConfig.VERSION_NAME)

            // All three spans cover the whole contact string, from 0 to its length. The exclusive
            // flags keep text inserted at either edge unstyled.
            val contactInformation =
                SpannableString(getString(R.string.contact_information)).apply {
                    setSpan(
                        ForegroundColorSpan(ContextCompat.getColor(this@AboutActivity, R.color.third_color)),
                        0,
                        length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE,
                    )
                    setSpan(ContactLinkSpan(this@AboutActivity), 0, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    setSpan(UnderlineSpan(), 0, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
            val content = SpannableStringBuilder().apply {
                // The imported Kotlin append extension adds the details text and then the styled
                // contact text, and the builder keeps that text's spans.
                append(getString(R.string.contact_details), contactInformation)
            }

            email.text = content
            // Without this movement method, taps on the text reach no clickable span.
            email.movementMethod = LinkMovementMethod.getInstance()

            setSupportActionBar(toolbar)
            // The up arrow is enabled only if an action bar exists after setSupportActionBar.
            supportActionBar?.let {
                it.setDisplayHomeAsUpEnabled(true)
            }
            toolbar.setNavigationOnClickListener(BackClickListener(this@AboutActivity))


        }
    }

    override fun initListener() {

    }
}
