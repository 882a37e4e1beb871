/*
 * Retrofit declarations for support chat and for group-join guide configuration and claiming.
 * Every call is a suspend function returning ApiResult, so callers need a coroutine.
 */
package com.gartevio.guoxue.net

import com.gartevio.guoxue.data.ConvMessagesData
import com.gartevio.guoxue.data.CsSendData
import com.gartevio.guoxue.data.CsSummaryData
import com.gartevio.guoxue.data.WecomClaim
import com.gartevio.guoxue.data.WecomGuideConfig

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * 在线客服（Support）与入群引导（wecomguide）端点。
 */
interface SupportApi {

    /**
     * Form-encoded POST, so content and source travel as body fields rather than query parameters.
     */
    @FormUrlEncoded
    @POST("Support/send")
    suspend fun sendMessage(
        @Field("content") content: String,
        @Field("source") source: String,
    ): ApiResult<CsSendData>

    /**
     * since defaults to 0 when the caller omits it, so a plain call sends since=0 rather than
     * dropping the parameter.
     */
    @GET("Support/messages")
    suspend fun getMessages(@Query("since") since: Long = 0): ApiResult<ConvMessagesData>

    /**
     * Plain GET with no parameters; the summary payload arrives wrapped in ApiResult.
     */
    @GET("Support/summary")
    suspend fun getSummary(): ApiResult<CsSummaryData>

    /** 入群引导配置 */
    @GET("wecomguide/config")
    suspend fun getWecomConfig(
        @Query("platform") platform: String,
        @Query("source") source: String,
        @Query("classroom_id") classroomId: Int? = null,
    ): ApiResult<WecomGuideConfig>

    /** 领取入群码 */
    @FormUrlEncoded
    @POST("wecomguide/claim")
    suspend fun claimWecom(
        @Field("platform") platform: String,
        @Field("source") source: String,
        @Field("conv_id") convId: Long,
        @Field("classroom_id") classroomId: Int? = null,
    ): ApiResult<WecomClaim>
}
