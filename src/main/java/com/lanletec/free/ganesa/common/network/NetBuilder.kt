package com.lanletec.free.ganesa.common.network

import analytics.EventLogger
import network.AppInterceptor
import network.ResultCallAdapterFactory
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

private val client by lazy {
    OkHttpClient.Builder()
        .connectTimeout(60, TimeUnit.SECONDS)
        .readTimeout(15, TimeUnit.SECONDS)
        .writeTimeout(15, TimeUnit.SECONDS)
        .addInterceptor(HttpLoggingInterceptor().apply { level = HttpLoggingInterceptor.Level.BASIC })
        .addInterceptor(AppInterceptor())
        .retryOnConnectionFailure(true)
        .build()
}

val retrofit: Retrofit by lazy {
    if (EventLogger.shared.host == "") {
        EventLogger.shared.initHost()
    }

    Retrofit.Builder()
        .client(client)
        .addCallAdapterFactory(ResultCallAdapterFactory())
        .addConverterFactory(GsonConverterFactory.create())
        .baseUrl("http://203.0.113.10:8080/")
        .build()
}
