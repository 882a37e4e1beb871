/*
 * Builds the Retrofit stack behind RecommendApi: one lazily created OkHttpClient, shared by every
 * Retrofit made here, and a Gson converter that carries two custom type-adapter factories.
 */
package com.gartevio.guoxue.net

import com.google.gson.GsonBuilder
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object ApiClient3 {
    /**
     * OkHttp runs application interceptors in the order they are added, so AuthInterceptor sees
     * each request first and UnauthorizedInterceptor sees the response only after BackendOverride
     * has returned it.
     */
    private val okHttp: OkHttpClient by lazy {
        OkHttpClient.Builder()
            .addInterceptor(AuthInterceptor())
            .addInterceptor(UnauthorizedInterceptor())
            .addInterceptor(BackendOverride)
            .build()
    }

    private val retrofit: Retrofit by lazy { createRetrofit() }

    @JvmStatic
    fun createApi(): RecommendApi = retrofit.create(RecommendApi::class.java)

    /**
     * Each call builds a new Retrofit; only createApi reuses the cached one.
     */
    @JvmStatic
    fun createRetrofit(): Retrofit {
        val gson = GsonBuilder()
            .registerTypeAdapterFactory(StringAdapterFactory)
            .registerTypeAdapterFactory(NullToEmptyListFactory)
            .create()
        return Retrofit.Builder()
            .baseUrl("https://service.example/")
            .client(okHttp)
            .addConverterFactory(GsonConverterFactory.create(gson))
            .build()
    }
}
