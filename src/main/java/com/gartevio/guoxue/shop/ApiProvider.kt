/*
 * Lazily builds one OkHttp client and one Retrofit instance and exposes the ShopApi proxy; nothing
 * is built until api is first read.
 */
package com.gartevio.guoxue.shop

import com.google.gson.GsonBuilder
import com.gartevio.guoxue.net.BackendOverride
import com.gartevio.guoxue.net.NullToEmptyListFactory
import com.gartevio.guoxue.net.StringAdapterFactory
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object ApiProvider {

    private val okHttp: OkHttpClient by lazy { OkHttpClient.Builder().addInterceptor(BackendOverride).build() }

    private val retrofit by lazy {
        // Responses are parsed by a Gson that carries StringAdapterFactory and
        // NullToEmptyListFactory, so every ShopApi result passes through those adapters.
        Retrofit.Builder()
            .baseUrl("https://www.mall-backend.example/api.php/")
            .client(okHttp)
            .addConverterFactory(
                GsonBuilder()
                    .registerTypeAdapterFactory(StringAdapterFactory)
                    .registerTypeAdapterFactory(NullToEmptyListFactory)
                    .create()
                    .let { GsonConverterFactory.create(it) }
            )
            .build()
    }

    val api: ShopApi by lazy { retrofit.create(ShopApi::class.java) }
}
