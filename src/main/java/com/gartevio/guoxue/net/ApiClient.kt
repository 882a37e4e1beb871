/*
 * Holds one Retrofit VideoApi with Gson conversion. It is built on first access, and Kotlin's lazy
 * makes that creation synchronized by default.
 */
package com.gartevio.guoxue.net

import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * 视频端点的 Retrofit 服务，首次访问时创建。
 */
object ApiClient {
    /** 视频端点的 BaseUrl */
    private const val BASE = "https://video.example/"

    /** 主业务接口的 BaseUrl(ApiClient2 的各个服务) */
    const val BASE_URL = "https://app.learning-app.example/"

    val api: VideoApi by lazy {
        Retrofit.Builder()
            .baseUrl(BASE)
            .client(OkHttpClient.Builder().addInterceptor(BackendOverride).build())
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(VideoApi::class.java)
    }
}
