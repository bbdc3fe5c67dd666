/*
 * Click handler that ignores the view and calls the activity's onBackPressed, so the activity's
 * own back handling applies.
 */
package navigation

import android.app.Activity
import android.view.View

// The toolbar's back arrow: goes back as the back key does.
class BackClickListener(private val activity: Activity) : View.OnClickListener {
    override fun onClick(v: View?) = activity.onBackPressed()
}
