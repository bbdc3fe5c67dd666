package navigation

import android.app.Activity
import android.view.View

// The toolbar's back arrow: goes back as the back key does; `l4.j_2` and
// `app.ui.navigation.AppBarContentBinding` are this class.
class BackClickListener(private val activity: Activity) : View.OnClickListener {
    override fun onClick(v: View?) = activity.onBackPressed()
}
