/*
 * Prepares the shared Robolectric sandbox for tests that run through App, and gives them a clock.
 * backend() and start() point the app at BackendStub, replay lost LiveData posts, set a device id
 * and run the startup provider. pass() and waitFor() advance the main looper in 16 ms frames and
 * poll a condition until a deadline. The posts set is filled by the ArchTaskExecutor delegate
 * installed in init and drained by start(), so each test must call start() at its beginning.
 */
package com.lanletec.free.ganesa

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.provider.Settings
import androidx.arch.core.executor.ArchTaskExecutor
import androidx.arch.core.executor.DefaultTaskExecutor
import androidx.startup.InitializationProvider
import backend.BackendStub
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import java.util.Collections

/**
 * The host's part of a test through App: the backend stand-in on 127.0.0.1 (its start points the
 * server setting at it), the Android id a device has, the manifest's providers, and time passing. App.onCreate has run
 * already; its network calls wait for the advertising-id bind, which answers on the main looper,
 * so this comes first in @Before. The tests through App share a sandbox for each graphics mode, apart
 * from the tests of single parts, whose static state (the VPN, the pools) they would change.
 */
object AppTestHost {
    // LiveData posts that a test's end drops from the main looper; a LiveData whose post is lost takes no
    // later post, so start() runs them (each runs once)
    private val posts = Collections.synchronizedSet(LinkedHashSet<Runnable>())

    /**
     * Installed once, when the object is first used; from then on every LiveData post to the main
     * thread in this process goes through this delegate.
     */
    init {
        ArchTaskExecutor.getInstance().setDelegate(object : DefaultTaskExecutor() {
            override fun postToMainThread(runnable: Runnable) {
                // The wrapper is both stored and posted. Whichever of the looper or start() runs
                // it first removes it from the set, and set removal returns true only for that
                // first caller, so the other finds nothing to do.
                val post = object : Runnable {
                    override fun run() {
                        if (posts.remove(this)) runnable.run()
                    }
                }
                posts.add(post)
                super.postToMainThread(post)
            }
        })
    }

    // before App starts (@BeforeClass): the stats host is picked when App first counts a start
    fun backend() {
        // this sandbox's stand-in (another sandbox's may have set the setting since)
        System.setProperty("ganesa.backend", BackendStub.shared.server.url("/").toString())
    }

    fun start() {
        backend()
        // Copies the set under its lock before running, because each run removes itself and would
        // otherwise change the set during iteration.
        synchronized(posts) { posts.toList() }.forEach(Runnable::run)
        Settings.Secure.putString(RuntimeEnvironment.getApplication().contentResolver, Settings.Secure.ANDROID_ID, "android-id-1")
        // the manifest's startup provider (VpnStartUp), which Robolectric does not run
        Robolectric.setupContentProvider(InitializationProvider::class.java, "com.lanletec.free.ganesa.androidx-startup")
    }

    // the main looper by the clock, background threads for real; MotionLayout moves only while drawn
    fun pass(ms: Long, drawn: Activity? = null) {
        // One offscreen 320x470 frame is reused for every draw.
        val frame = Bitmap.createBitmap(320, 470, Bitmap.Config.ARGB_8888)
        // ms is cut into whole 16 ms frames and any remainder is dropped: pass(50) advances 3
        // frames (48 ms), and anything under 16 ms advances nothing.
        repeat((ms / 16).toInt()) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
            // A real sleep gives background threads time to post their results between frames.
            Thread.sleep(4)
            drawn?.window?.decorView?.draw(Canvas(frame))
        }
    }

    fun waitFor(what: String, seconds: Int = 20, condition: () -> Boolean) {
        // The deadline is wall-clock time, while each round advances the looper clock by 48 ms
        // through pass(50).
        val end = System.currentTimeMillis() + seconds * 1000
        while (!condition() && System.currentTimeMillis() < end) pass(50)
        // Checks the condition once more, so a condition met at the deadline still passes;
        // otherwise the description is the failure message.
        assertTrue(what, condition())
    }
}
