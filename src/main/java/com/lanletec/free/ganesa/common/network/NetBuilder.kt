/*
 * Builds one shared Retrofit, used by every API service here, on top of a single OkHttp client,
 * and creates both lazily on first use. The first read of retrofit makes sure the EventLogger host
 * is set before the Retrofit is built. The base URL comes from backendSetting, with a built-in
 * fallback when it is null. Requests pass through the logging interceptor first and then
 * CryptoInterceptor, in the order they were added.
 */
package com.lanletec.free.ganesa.common.network

import analytics.EventLogger
import network.CryptoInterceptor
import network.ResultCallAdapterFactory
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

/**
 * The backend setting: the system property `ganesa.backend` (e.g. `http://127.0.0.1:8080/`), when
 * given, replaces the fixed backend address here and the stats host in EventLogger.initHost.
 */
val backendSetting: String?
    get() = System.getProperty("ganesa.backend")

/**
 * Connecting may take up to 60 seconds, but each read or write gets only 15, so slow responses
 * fail sooner than slow connects.
 */
private val client by lazy {
    OkHttpClient.Builder()
        .connectTimeout(60, TimeUnit.SECONDS)
        .readTimeout(15, TimeUnit.SECONDS)
        .writeTimeout(15, TimeUnit.SECONDS)
        .addInterceptor(HttpLoggingInterceptor().apply { level = HttpLoggingInterceptor.Level.BASIC })
        .addInterceptor(CryptoInterceptor())
        .retryOnConnectionFailure(true)
        .build()
}

val retrofit: Retrofit by lazy {
    // initHost runs only while the host is still empty, so a host set earlier is kept.
    if (EventLogger.shared.host == "") {
        EventLogger.shared.initHost()
    }

    Retrofit.Builder()
        .client(client)
        .addCallAdapterFactory(ResultCallAdapterFactory())
        .addConverterFactory(GsonConverterFactory.create())
        .baseUrl(backendSetting ?: "http://203.0.113.10:8080/")
        .build()
}
