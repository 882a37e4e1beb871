/*
 * The main backend: one Retrofit over ApiClient.BASE_URL whose client adds the app key, the user's
 * token and the 401 watch, and whose Gson reads null strings as "" and null lists as empty.
 * create2 hands out each service interface.
 */
package com.gartevio.guoxue.net

import com.google.gson.GsonBuilder
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

object ApiClient2 {
    private val okHttp: OkHttpClient by lazy {
        OkHttpClient.Builder()
            .addInterceptor(AppIdInterceptor())
            .addInterceptor(AuthInterceptor())
            .addInterceptor(UnauthorizedInterceptor())
            .addInterceptor(BackendOverride)
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(20, TimeUnit.SECONDS)
            .build()
    }

    private val retrofit: Retrofit by lazy { createRetrofit() }

    @JvmStatic
    fun <T> create2(service: Class<T>): T = retrofit.create(service)

    @JvmStatic
    fun createRetrofit(): Retrofit {
        val gson = GsonBuilder()
            .registerTypeAdapterFactory(StringAdapterFactory)
            .registerTypeAdapterFactory(NullToEmptyListFactory)
            .create()
        return Retrofit.Builder()
            .baseUrl(ApiClient.BASE_URL)
            .client(okHttp)
            .addConverterFactory(GsonConverterFactory.create(gson))
            .build()
    }
}
