/*
 * Boots the app under Robolectric and drives it from a script. main installs an exit-catching
 * security manager, hands its arguments to start as the start.steps property, and runs only start
 * through JUnit. start prepares providers, bound services and the optional store, opens the
 * launcher activity, then acts on each step, lets 500 ms pass and reports. The stack list plays
 * Android's back stack: open pushes, follow and tap remove, and every reader takes its last entry
 * as the screen on top.
 */
package start

import android.app.Activity
import android.app.Dialog
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.VpnService
import android.os.Bundle
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.startup.InitializationProvider
import com.google.android.finsky.externalreferrer.IGetInstallReferrerService
import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.Request
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.ShadowVpnService
import java.io.File
import java.time.Duration

/**
 * The app's start on this machine: Robolectric is the host. It starts the backend stand-in on
 * 127.0.0.1 and points the app's server setting at it, runs the manifest's providers, provides
 * the bound services (with -Dreferrer, the Play Store's install-referrer service answering with
 * it), starts the launcher activity as Android does, then runs the steps given on
 * the command line:
 *   tap:ID   tap the view with that id name (on a showing dialog first, else on the screen)
 *   tap:ID:N tap the child N (from 0) of that view: a list row, a rating star
 *   back     press back
 *   wait:MS  let MS milliseconds pass (main looper and background threads)
 *   bg       send the app to the background and bring it back
 *   deny     answer the next VPN consent with "no" (it is granted otherwise)
 * After each step it prints the activity on top, dialogs, toasts, snackbars and visible texts,
 * and saves a picture of the screen under target/screens/.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * The last entry is the top activity; entries leave only through open's singleTask pops,
     * follow's finished check or tap's app-end clear.
     */
    private val stack = mutableListOf<ActivityController<out Activity>>()
    /**
     * Prefixes screenshot names so the files sort in step order.
     */
    private var step = 0
    /**
     * Toasts already printed: report prints only when Robolectric's count has grown, and then only
     * the latest text.
     */
    private var toasts = 0
    /**
     * One-shot: follow clears it after answering a single consent.
     */
    private var denyConsent = false
    /**
     * Set when the app calls System.exit; the step loop and pass both stop on it.
     */
    private var ended = false

    @Test
    fun start() {
        // a device has an Android id; Robolectric's has none until the host gives one
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "start-android-id")
        // Providers and services are ready before the launcher opens, so the first activity finds
        // initializers run and binds answered.
        runProviders()
        provideBoundServices()
        // A missing or empty property installs no store package at all.
        System.getProperty("start.referrer").orEmpty().takeIf { it.isNotEmpty() }?.let { providePlayStore(it) }
        val launcher = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        open(launcher)
        pass(3000)
        report("start")
        // Arguments tap:play wait:2000 arrive as one space-joined string and become two steps;
        // empty pieces are dropped.
        for (s in System.getProperty("start.steps", "").split(' ').filter { it.isNotBlank() }) {
            if (ended) break
            when {
                s.startsWith("tap:") -> tap(s.removePrefix("tap:"))
                s == "back" -> top()?.onBackPressed()
                // A non-numeric wait such as wait:abc throws from toLong and fails the run.
                s.startsWith("wait:") -> pass(s.removePrefix("wait:").toLong())
                s == "bg" -> toBackgroundAndBack()
                s == "deny" -> denyConsent = true
                else -> println("unknown step: $s")
            }
            // Each step gets 500 ms so work posted by a click runs before the report.
            pass(500)
            report(s)
        }
    }

    // androidx.startup's provider (and any other) as declared in the manifest
    private fun runProviders() {
        val info = app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PROVIDERS)
        info.providers?.forEach {
            // Only InitializationProvider is created; any other declared provider is passed over.
            if (it.name == InitializationProvider::class.java.name) {
                // Its onCreate, run here under the manifest authority, is where androidx.startup
                // runs the initializers.
                Robolectric.setupContentProvider(InitializationProvider::class.java, it.authority)
            }
        }
    }

    // Robolectric hands bindService no service of its own: bind the app's services here
    private fun provideBoundServices() {
        val info = app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_SERVICES)
        info.services?.forEach { s ->
            @Suppress("UNCHECKED_CAST")
            val cls = Class.forName(s.name) as Class<android.app.Service>
            val component = ComponentName(app.packageName, s.name)
            val service = Robolectric.buildService(cls).create().get()
            // A binder is registered for one exact intent, so each action the app may bind with is
            // tried; a null from onBind registers nothing.
            for (action in listOf(null, VpnService.SERVICE_INTERFACE) + bindActions(s.name)) {
                val intent = Intent().setComponent(component).setAction(action)
                service.onBind(intent)?.let { binder ->
                    shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent, component, binder)
                }
            }
        }
    }

    // the Play Store's part: its package, new enough for the installreferrer library, and the
    // install-referrer service it binds, answering with the given referrer
    private fun providePlayStore(referrer: String) {
        val store = "com.android.vending"
        val component = ComponentName(store, "com.google.android.finsky.externalreferrer.GetInstallReferrerService")
        val action = "com.google.android.finsky.BIND_GET_INSTALL_REFERRER_SERVICE"
        val packages = shadowOf(app.packageManager)
        packages.installPackage(PackageInfo().apply {
            packageName = store
            longVersionCode = 80837300
            applicationInfo = ApplicationInfo().apply { packageName = store }
        })
        // The service and an intent filter for the action let a query for that action resolve to
        // this component.
        packages.addServiceIfNotPresent(component)
        packages.addIntentFilterForService(component, IntentFilter(action))
        val service = object : IGetInstallReferrerService.Stub() {
            // Every call to c returns a new Bundle with the referrer under install_referrer.
            override fun c(request: Bundle) = Bundle().apply { putString("install_referrer", referrer) }
        }
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(Intent(action).setComponent(component), component, service)
    }

    // the actions the app binds its services with
    private fun bindActions(service: String) =
        if (service.endsWith("OpenVPNService")) listOf("com.core.openvpn.START_SERVICE") else emptyList()

    /**
     * Null once the stack is empty: the app has ended or its last activity has finished.
     */
    private fun top(): Activity? = stack.lastOrNull()?.get()

    private fun open(intent: Intent) {
        // Needs an explicit component; follow passes only intents whose component is in this
        // package, and the launch intent carries one.
        val cls = Class.forName(intent.component!!.className).asSubclass(Activity::class.java)
        val existing = stack.firstOrNull { it.get().javaClass == cls }
        val info = app.packageManager.getActivityInfo(intent.component!!, 0)
        val previous = stack.lastOrNull()
        // Only singleTask reuses an instance; other launch modes push a new one even when that
        // class is already stacked.
        if (existing != null && info.launchMode == android.content.pm.ActivityInfo.LAUNCH_SINGLE_TASK) {
            // singleTask: the activities above it end, it gets the new intent
            while (stack.last() !== existing) stack.removeAt(stack.size - 1).pause().stop().destroy()
            existing.pause().newIntent(intent).resume()
            return
        }
        // Device order: the previous one paused, the new one created through resumed, then the
        // previous one stopped.
        previous?.pause()
        val controller = Robolectric.buildActivity(cls, intent).setup()
        stack.add(controller)
        previous?.stop()
    }

    // lets time pass: the main looper by the clock, the background threads for real, and frames
    // drawn (MotionLayout moves only while it is drawn)
    private fun pass(ms: Long) {
        // pass(500) runs 32 slices, 31 of 16 ms and one of 4: the looper clock moves 500 ms while
        // real sleep totals 128 ms.
        var left = ms
        while (left > 0 && !ended) {
            val slice = minOf(left, 16L)
            // idleFor moves only the main looper's clock; this real sleep lets background threads
            // progress.
            Thread.sleep(4)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(slice))
            follow()
            // Skipped until laid out; the frame is thrown away, and only the drawing pass matters.
            top()?.window?.decorView?.takeIf { it.width > 0 }?.draw(Canvas(frame))
            left -= slice
        }
    }

    private val frame by lazy { Bitmap.createBitmap(320, 470, Bitmap.Config.ARGB_8888) }

    // what the app asked of the host: new screens, finished ones, the VPN consent
    private fun follow() {
        while (true) {
            // Started intents come from the application first, then from each stacked activity;
            // looping catches an activity started by one just opened.
            val next = shadowOf(app).nextStartedActivity ?: stack.firstNotNullOfOrNull { shadowOf(it.get()).nextStartedActivity } ?: break
            if (next.component?.packageName == app.packageName) open(next)
            else println("  [intent to another app] ${next.action} ${next.dataString ?: ""} ${next.extras?.keySet()?.joinToString() ?: ""}")
        }
        for (c in stack.toList()) {
            val activity = c.get()
            val forResult = shadowOf(activity).nextStartedActivityForResult ?: continue
            // the app's own screens are opened above; the VPN consent (no screen of this app) is
            // answered as the user would
            if (forResult.intent.component?.packageName == app.packageName) continue
            // Granting makes later VpnService.prepare calls return null, the sign that consent is
            // held.
            if (!denyConsent) ShadowVpnService.setPrepareResult(null)
            shadowOf(activity).receiveResult(forResult.intent, if (denyConsent) Activity.RESULT_CANCELED else Activity.RESULT_OK, null)
            denyConsent = false
        }
        // Activities that called finish are removed and destroyed; if the top was among them, the
        // new top restarts and resumes as when returned to.
        val finished = stack.filter { it.get().isFinishing }
        if (finished.isNotEmpty()) {
            val wasTop = stack.last() in finished
            finished.forEach { stack.remove(it); it.pause().stop().destroy() }
            if (wasTop) stack.lastOrNull()?.restart()?.start()?.resume()
        }
    }

    private fun toBackgroundAndBack() {
        // The top is paused and stopped for a second of passing time, during which follow still
        // runs, then restarted and resumed.
        stack.lastOrNull()?.pause()?.stop()
        pass(1000)
        stack.lastOrNull()?.restart()?.start()?.resume()
    }

    // ID, or ID:N for the child N (from 0) of that view: a list row, a rating star
    private fun tap(target: String) {
        val idName = target.substringBefore(':')
        // list:2 gives id list and child 2; play has no colon, so child is null; a:b also gives
        // null and taps a itself.
        val child = target.substringAfter(':', "").toIntOrNull()
        val id = app.resources.getIdentifier(idName, "id", app.packageName)
        // Dialogs are searched first, so a showing dialog's view wins over a same-id view on the
        // screen.
        val found = shownDialogs().firstNotNullOfOrNull { it.window?.decorView?.findViewById<View>(id) }
            ?: top()?.findViewById(id)
        // A child index on a non-ViewGroup, or past the last child, gives null and the
        // nothing-to-tap message.
        val view = if (child == null) found else (found as? ViewGroup)?.getChildAt(child)
        try {
            // performClick runs the listener at once, so a System.exit inside it surfaces here as
            // the SecurityException from main's security manager.
            if (view == null) println("  no view '$target' to tap") else view.performClick()
        } catch (e: SecurityException) {
            // the app called System.exit: it has ended, as on a device
            println("  the app ended itself (System.exit)")
            ended = true
            stack.clear()
        }
    }

    private fun shownDialogs(): List<Dialog> = ShadowDialog.getShownDialogs().filter { it.isShowing }

    private fun report(stepName: String) {
        step++
        val activity = top()
        println("== step $step: $stepName -> ${activity?.javaClass?.simpleName ?: "(app ended)"}")
        if (activity == null) return
        for (d in shownDialogs()) println("  dialog: ${texts(d.window!!.decorView).joinToString(" | ")}")
        if (ShadowToast.shownToastCount() > toasts) {
            toasts = ShadowToast.shownToastCount()
            println("  toast: ${ShadowToast.getTextOfLatestToast()}")
        }
        println("  texts: ${texts(activity.window.decorView).joinToString(" | ")}")
        save(activity, stepName)
    }

    /**
     * Child order; a hidden view hides its whole subtree, blank texts are dropped, and buttons,
     * being TextViews, give their labels.
     */
    private fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun save(activity: Activity, stepName: String) {
        val root = activity.window.decorView
        // Before layout the root is zero-sized, and createBitmap throws on a zero width or height.
        if (root.width == 0 || root.height == 0) return
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        dialogsOnto(bitmap)
        val dir = File("target/screens").apply { mkdirs() }
        // Step 4 on MainActivity after tap:list:2 gives 04-MainActivity-tap_list_2.png.
        val name = "%02d-%s-%s.png".format(step, activity.javaClass.simpleName, stepName.replace(Regex("[^A-Za-z0-9_]"), "_"))
        File(dir, name).outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    // a showing dialog is drawn over the screen, centred
    private fun dialogsOnto(bitmap: Bitmap) {
        val canvas = Canvas(bitmap)
        for (d in shownDialogs()) {
            val v = d.window!!.decorView
            if (v.width == 0) continue
            canvas.save()
            // A 900-wide dialog on a 1080-wide screen is drawn 90 pixels in; save and restore keep
            // the offsets from adding up.
            canvas.translate((bitmap.width - v.width) / 2f, (bitmap.height - v.height) / 2f)
            v.draw(canvas)
            canvas.restore()
        }
    }

    companion object {
        @JvmStatic
        fun main(args: Array<String>) {
            System.setProperty("robolectric.usePreinstrumentedJars", "false")
            // JUnit calls start without arguments, so the steps travel as a system property.
            System.setProperty("start.steps", args.joinToString(" "))
            // the backend stand-in on 127.0.0.1; start() points the app's server setting at it
            println("backend stand-in: ${backend.BackendStub.shared.server.url("/")}")
            // an app that ends itself ends only itself, not the host
            @Suppress("DEPRECATION")
            System.setSecurityManager(object : SecurityManager() {
                override fun checkPermission(perm: java.security.Permission) {}
                // An exit from the app becomes a SecurityException instead of ending the JVM;
                // checkPermission above allows everything else.
                override fun checkExit(status: Int) = throw SecurityException("System.exit($status)")
            })
            val result = JUnitCore().run(Request.method(StartApp::class.java, "start"))
            result.failures.forEach { println(it.trace) }
            System.setSecurityManager(null)
            // halt ends the JVM at once without shutdown hooks, even with app threads still
            // running: 0 when start passed, 1 when it failed.
            Runtime.getRuntime().halt(if (result.wasSuccessful()) 0 else 1)
        }
    }
}
