/*
 * Serves as an actor body that, for each click, builds a plain-text send intent carrying the app's
 * store link and shows it in a system chooser titled with the app's label, then waits one second
 * before the next click.
 */
package com.lanletec.free.ganesa.ui.activity

import android.content.Intent
import android.content.pm.PackageManager
import android.widget.TextView
import com.lanletec.free.ganesa.R
import kotlinx.coroutines.ObsoleteCoroutinesApi
import kotlinx.coroutines.delay
import kotlinx.coroutines.channels.ActorScope

@OptIn(ObsoleteCoroutinesApi::class)
class ShareClickHandler(
    private val mainActivity: MainActivity
) : suspend (ActorScope<TextView>) -> Unit {

    override suspend fun invoke(scope: ActorScope<TextView>) {
        for (v in scope.channel) {
            // The package name fills the format argument of share_play_store_url.
            val text = mainActivity.getString(R.string.share_play_store_url, mainActivity.packageName)
            val intent = Intent(Intent.ACTION_SEND)
            intent.putExtra(Intent.EXTRA_TEXT, text)
            intent.type = "text/plain"
            val res = mainActivity.resources
            // The label comes from the application info, with the package name used as the
            // fallback name.
            val name = try {
                val appInfo = mainActivity.applicationInfo
                val label = appInfo.loadLabel(mainActivity.packageManager)
                label.toString()
            } catch (err: PackageManager.NameNotFoundException) {
                err.printStackTrace()
                mainActivity.packageName
            }
            val title = res.getString(
                R.string.share_action_title,
                name
            )
            // The chooser makes the user pick the target app on each share.
            val chooser = Intent.createChooser(intent, title)
            mainActivity.startActivity(chooser)
            // Pause before the next click is taken
            delay(1000L)
        }
    }
}
