/*
 * Calls startActivity with implicit intents; when no app handles one, ActivityNotFoundException
 * reaches the caller.
 */
package helpers

import android.app.Activity
import android.content.Intent
import android.net.Uri

// Opens links and mail from the screens.
object IntentUtils {
    fun openLink(activity: Activity, url: String) {
        activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }

    fun openContact(activity: Activity, address: String) {
        // SENDTO with a mailto URI offers only mail apps.
        activity.startActivity(Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:$address")))
    }

    fun sendEmail(activity: Activity, address: String) = openContact(activity, address)
}
