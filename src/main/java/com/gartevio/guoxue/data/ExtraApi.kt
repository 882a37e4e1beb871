package com.gartevio.guoxue.data

import com.gartevio.guoxue.net.ApiResult
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * 意见反馈（Feedback）端点：提交反馈、我的反馈列表。
 */
interface ExtraApi {
    /** 提交反馈；attachments 为空时不提交 */
    @FormUrlEncoded
    @POST("Feedback/submit")
    suspend fun submitFeedback(
        @Field("content") content: String,
        @Field("type") type: String,
        @Field("device") device: String,
        @Field("app_version") appVersion: String,
        @Field("attachments") attachments: String?,
    ): ApiResult<Any?>

    /** 我的反馈，按页 */
    @GET("Feedback/mine")
    suspend fun getMine(@Query("page") page: Int?): ApiResult<FeedbackPage>
}
