/*
 * Gathers device, locale, carrier and app-version values once, when the object is first used.
 * buildParams packs them into a JSON object, together with values read fresh on every call: the
 * stored AD_ID and APP_INIT_TIME, the current time and the EventLogger tag. If the carrier or SIM
 * lookup throws, it falls back to an empty string; if the package is not found, the version falls
 * back to 1.
 */
package network

import android.content.Context
import android.content.pm.PackageManager
import android.content.res.Resources
import android.os.Build
import android.provider.Settings
import android.telephony.TelephonyManager
import analytics.EventLogger
import com.google.gson.JsonObject
import com.lanletec.free.ganesa.ext.application
import com.lanletec.free.ganesa.ext.mmkv
import java.net.NetworkInterface

object DeviceInfo {

    // 获取AndroidID
    val androidId: String = Settings.Secure.getString(
        application.contentResolver,
        Settings.Secure.ANDROID_ID
    )

    // 是否为VPN
    init {
        try {
            val interfaces = NetworkInterface.getNetworkInterfaces().toList()
            interfaces.find {
                it.isUp && it.interfaceAddresses.size != 0
                        && (it.name == "tun0" || it.name == "ppp0")
            } != null
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    // 获取国家码
    val countryCode: String = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
        val locales = Resources.getSystem().configuration.locales
        locales[0].country
    } else {
        Resources.getSystem().configuration.locale.country
    }

    // 获取语言
    val language: String = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
        val locales = application.resources.configuration.locales
        locales[0].language
    } else {
        application.resources.configuration.locale.language
    }

    // 包名
    val packageName: String = application.packageName

    // 获取网络运营商代码
    val operatorCode: String = try {
        val tm = application.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        // If the network operator code is empty, the SIM operator code is used instead.
        tm.networkOperator.let {
            if (it.isEmpty()) tm.simOperator else it
        }
    } catch (e: Throwable) {
        e.printStackTrace()
        ""
    }

    // 获取SDK版本
    val sdkVersion: Int = Build.VERSION.SDK_INT

    // 国家
    val simCountryCode: String = try {
        val manager = application.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        manager.simCountryIso
    } catch (ex: Exception) {
        ex.printStackTrace()
        ""
    }

    // 获取App版本
    val versionCode: Int = try {
        val packageInfo = application.packageManager.getPackageInfo(packageName, 0)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // The long version code is cut to Int, which keeps only its low 32 bits.
            packageInfo.longVersionCode.toInt()
        } else {
            @Suppress("DEPRECATION")
            packageInfo.versionCode
        }
    } catch (ex: PackageManager.NameNotFoundException) {
        ex.printStackTrace()
        1
    }

    fun buildParams(): JsonObject {
        val params = JsonObject()
        params.addProperty("andId", androidId)//andId
        // If the keys are absent, the ad id defaults to an empty string here and the first launch
        // time to 0 below.
        params.addProperty("adId", mmkv.decodeString("AD_ID", ""))//adId
        params.addProperty("pkgName", packageName)//包名
        params.addProperty("countryCode", countryCode)//国家码
        params.addProperty("language", language)//语言
        params.addProperty("sop", operatorCode)//网络运营商代码
        params.addProperty("sVer", sdkVersion)//SDK版本
        params.addProperty("scISO", simCountryCode)//国家
        params.addProperty("appVer", versionCode)//App版本
        // This is read at call time, unlike the fields above, so each call carries a fresh
        // timestamp.
        params.addProperty("time", System.currentTimeMillis())//当前时间
        params.addProperty("itm", mmkv.decodeLong("APP_INIT_TIME", 0L))//第一次启动时间
        params.addProperty("adst", EventLogger.shared.tag)//广告起点
        return params
    }

}
