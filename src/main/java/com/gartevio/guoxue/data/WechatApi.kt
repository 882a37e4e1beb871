/*
 * Retrofit endpoints for live-remind info and WeChat binding; both suspend and return the same
 * WxRemindInfo payload.
 */
package com.gartevio.guoxue.data

import com.gartevio.guoxue.net.ApiResult
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST

/** 微信绑定与直播提醒接口 */
interface WechatApi {
    @GET("Live/wxRemind")
    suspend fun remind(): ApiResult<WxRemindInfo>

    @FormUrlEncoded
    @POST("Auth/wxAttach")
    suspend fun attachWechat(@Field("code") code: String): ApiResult<WxRemindInfo>
}
