/*
 * Counts started activities. Reaching zero outside a configuration change marks the app as in the
 * background and calls onBackground. The next first start clears that and calls
 * launchOpenActivity, unless that activity was created in the background. Listeners are copied
 * before each loop, so a callback may add or remove listeners.
 */
package lifecycle

import android.app.Activity
import android.app.Application
import android.os.Bundle

/**
 * Follows the app's activities: the live ones in [activities], and when the app goes to the
 * background and comes back, which it tells its [listeners].
 */
class AppLifecycle : Application.ActivityLifecycleCallbacks {
    interface Listener {
        // an activity came back to the front after the app was in the background
        fun launchOpenActivity(activity: Activity)

        fun onBackground()

        fun onActivityCreate(activity: Activity)
    }

    val listeners: MutableList<Listener> = mutableListOf()
    val activities: MutableList<Activity> = mutableListOf()
    /**
     * Activities between onStart and onStop; zero means none is visible.
     */
    private var startedCount = 0
    private var inBackground = false
    /**
     * Example: while the app is in the background, a notification opens a new activity. That
     * activity was created in the background, so its start is not reported as a return.
     */
    private var createdInBackground: Activity? = null

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        activities.add(activity)
        if (inBackground) createdInBackground = activity
        listeners.toList().forEach { it.onActivityCreate(activity) }
    }

    override fun onActivityStarted(activity: Activity) {
        startedCount++
        if (startedCount == 1 && inBackground) {
            inBackground = false
            // an activity created while in the background is a new launch, not a return
            if (activity !== createdInBackground) {
                listeners.toList().forEach { it.launchOpenActivity(activity) }
            }
            createdInBackground = null
        }
    }

    override fun onActivityStopped(activity: Activity) {
        startedCount--
        if (startedCount == 0 && !activity.isChangingConfigurations) {
            inBackground = true
            listeners.toList().forEach { it.onBackground() }
        }
    }

    override fun onActivityDestroyed(activity: Activity) {
        activities.remove(activity)
    }

    override fun onActivityResumed(activity: Activity) {}

    override fun onActivityPaused(activity: Activity) {}

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
}
