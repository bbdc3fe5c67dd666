/*
 * Every setUp in these tests calls this first. The order matters: MMKV has to be initialized
 * before defaultMMKV is taken and kept in the shared mmkv.
 */
package network

import android.provider.Settings
import com.lanletec.free.ganesa.ext.application
import com.lanletec.free.ganesa.ext.mmkv
import com.tencent.mmkv.MMKV
import org.robolectric.RuntimeEnvironment

// what App.onCreate sets up for the backend parts, with the Android id a device has
fun setUpAsAppDoes() {
    val ctx = RuntimeEnvironment.getApplication()
    Settings.Secure.putString(ctx.contentResolver, Settings.Secure.ANDROID_ID, "android-id-1")
    application = ctx
    MMKV.initialize(ctx)
    mmkv = MMKV.defaultMMKV()
}
