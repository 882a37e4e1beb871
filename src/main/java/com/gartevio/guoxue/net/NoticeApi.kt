package com.gartevio.guoxue.net

import com.gartevio.guoxue.data.Notice
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * 站内通知（Notice）端点。
 */
interface NoticeApi {
    /** 通知列表，按页 */
    @GET("Notice/list")
    suspend fun getNoticeList(@Query("page") page: Int? = null): ApiResult<List<Notice>>

    /** 标记已读：传 id 标记一条，all=1 标记全部 */
    @FormUrlEncoded
    @POST("Notice/read")
    suspend fun markNoticeRead(
        @Field("id") id: Int?,
        @Field("all") all: Int?,
    ): ApiResult<Unit?>
}
