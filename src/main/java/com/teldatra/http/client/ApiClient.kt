/*
 * Builds one Retrofit instance the first time the object is used and creates service
 * implementations from it. Every service therefore shares the base URL from AppConfig, the single
 * OkHttp client with CookieHelper as its cookie jar, Gson parsing and Observable return types.
 * create is @JvmStatic, so Java code calls ApiClient.create(SomeService.class) without going
 * through INSTANCE.
 */
package com.teldatra.http.client

import com.teldatra.alias3.enums.AppConfig
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

/**
 * The server's API: Retrofit services (com.teldatra.api.service) over one OkHttp client that
 * keeps the session cookie in CookieHelper. Replies are JSON (Gson); calls return RxJava 2
 * Observables.
 */
object ApiClient {

    private val retrofit: Retrofit = Retrofit.Builder()
            .baseUrl(AppConfig.baseUrl)
            .client(OkHttpClient.Builder().cookieJar(CookieHelper).build())
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()

    @JvmStatic
    fun <T> create(service: Class<T>): T = retrofit.create(service)
}
