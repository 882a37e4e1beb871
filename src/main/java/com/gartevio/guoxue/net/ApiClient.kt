/*
 * Holds one Retrofit VideoApi with Gson conversion. It is built on first access, and Kotlin's lazy
 * makes that creation synchronized by default.
 */
package com.gartevio.guoxue.net

import com.gartevio.guoxue.data.QaDetailData
import com.gartevio.guoxue.data.QaPost
import com.gartevio.guoxue.data.RemoteRequestHelper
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

    /** 问答详情（QaApi，主业务 BaseUrl）。 */
    suspend fun qaDetail(id: Int): ApiResult<QaDetailData> = RemoteRequestHelper.api.getQaDetail(id)

    /** 追问：[form] 中的 content 为回复内容。 */
    suspend fun qaReply(threadId: Int, form: Map<String, String>): ApiResult<QaPost> =
        RemoteRequestHelper.api.replyQa(threadId, form.getValue("content"))
}
