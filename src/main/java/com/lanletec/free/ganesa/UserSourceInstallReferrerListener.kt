/*
 * Turns the Play install referrer into a JSON object of type install and hands it to
 * referrerCallback. On a successful setup it reads the referrer string and closes the client. It
 * then copies the utm_source, utm_campaign, utm_term and utm_medium values into the object and
 * stores a USER_SOURCE flag in mmkv on a background coroutine. The four connection-failure codes
 * are answered with noConnect, FEATURE_NOT_SUPPORTED with noUser, and a failed read with the type
 * field alone.
 */
package com.lanletec.free.ganesa

import callback.CallbackWrapper
import com.android.installreferrer.api.InstallReferrerClient
import com.android.installreferrer.api.InstallReferrerClient.InstallReferrerResponse
import com.android.installreferrer.api.InstallReferrerStateListener
import com.android.installreferrer.api.ReferrerDetails
import com.lanletec.free.ganesa.ext.mmkv
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import logging.Logger
import org.json.JSONObject

internal class UserSourceInstallReferrerListener(
    val referrerClient: InstallReferrerClient,
    val referrerCallback : CallbackWrapper
) : InstallReferrerStateListener {
    override fun onInstallReferrerSetupFinished(responseCode: Int) {
        // Every response code gets a callback: the ones with no referrer as an unavailable service.
        when (responseCode) {
            InstallReferrerResponse.OK -> {
                try {
                    // Connection established.
                    val response: ReferrerDetails = referrerClient.installReferrer
                    val referrerUrl: String = response.installReferrer
                    // The connection is closed as soon as the details are read, and the rest of
                    // this branch works only on referrerUrl.
                    referrerClient.endConnection()
                    // 获取参数后断开连接;
                    val obj = JSONObject()
                    obj.put("type","install")
                    referrerUrl?.let { referrerUrl ->
                        try {
                            Logger.log("log2:call!$referrerUrl")
                            // Each &-separated part is matched by prefix, and its value is
                            // everything after the first '='; a part with no '=' gives index -1
                            // and so yields the whole part. For example,
                            // utm_source=abc&utm_medium=cpc adds utm_source abc and utm_medium
                            // cpc.
                            val parts = referrerUrl.split("&")
                            parts.forEach {
                                var index = it.indexOf("=")
                                val valueStr = it.substring(index + 1)
                                when {
                                    it.startsWith("utm_source") -> {
                                       obj.put("utm_source",valueStr)
                                    }
                                    it.startsWith("utm_campaign") -> {
                                        obj.put("utm_campaign",valueStr)
                                    }
                                    it.startsWith("utm_term") -> {
                                        obj.put("utm_term",valueStr)
                                    }
                                    it.startsWith("utm_medium") -> {
                                        obj.put("utm_medium",valueStr)
                                    }
                                }
                            }
                        } catch (e: Exception) {

                        }
                        // The flag write runs on Dispatchers.IO and is not awaited, so the
                        // callback below can fire before it lands. USER_SOURCE becomes true for
                        // any referrer except one containing google but not facebook, which leaves
                        // the stored value untouched.
                        GlobalScope.launch(Dispatchers.IO
                        ) {
                            if (referrerUrl.contains("facebook")) {
                                mmkv.putBoolean(
                                    "USER_SOURCE", true
                                )
                            } else if (referrerUrl.contains(
                                    "google"
                                )
                            ) {
                            } else {
                                mmkv.putBoolean(
                                    "USER_SOURCE", true
                                )
                            }
                        }
                    }
                    // The object is sent even if parsing failed partway, holding whatever fields
                    // were put before the failure.
                    referrerCallback.callback.onResult(obj)
                } catch (e: Exception) {
                    Logger.log("init UserSoure ${e.message}")
                    // a failed read ends the connection and answers with no referrer
                    referrerClient.endConnection()
                    referrerCallback.callback.onResult(JSONObject().put("type", "install"))
                }
            }
            // These four codes mean no connection, so the answer carries noConnect true and no
            // referrer fields.
            InstallReferrerResponse.SERVICE_UNAVAILABLE, InstallReferrerResponse.SERVICE_DISCONNECTED,
            InstallReferrerResponse.DEVELOPER_ERROR, InstallReferrerResponse.PERMISSION_ERROR -> {
                // Connection couldn't be established.
                val obj = JSONObject()
                obj.put("type","install")
                obj.put("noConnect",true)
                referrerCallback.callback.onResult(obj)
            }
            // This code gets noUser true instead of noConnect.
            InstallReferrerResponse.FEATURE_NOT_SUPPORTED -> {
                // API not available on the current Play Store app.
                val obj = JSONObject()
                obj.put("type","install")
                obj.put("noUser",true)
                referrerCallback.callback.onResult(obj)
            }
        }
    }

    override fun onInstallReferrerServiceDisconnected() {
        // A later disconnect is only logged: no callback is sent and no reconnect is tried here.
        Logger.log("onInstall Referrer服务已断开连接")
    }

}
