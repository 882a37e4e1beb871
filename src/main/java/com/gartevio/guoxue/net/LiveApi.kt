package com.gartevio.guoxue.net

import com.gartevio.guoxue.data.ChatImageUploaded
import com.gartevio.guoxue.data.ChatRecentData
import com.gartevio.guoxue.data.EmojiPacksData
import com.gartevio.guoxue.data.GiftConfigData
import com.gartevio.guoxue.data.GiftOrderData
import com.gartevio.guoxue.data.GiftOrderStatusData
import com.gartevio.guoxue.data.ImTokenData
import com.gartevio.guoxue.data.LiveCouponClaimResult
import com.gartevio.guoxue.data.LiveOpenRoom
import com.gartevio.guoxue.data.LiveRoom
import com.gartevio.guoxue.data.RemindResponse
import com.gartevio.guoxue.data.LiveScheduleItem
import com.gartevio.guoxue.data.ReplayChatData
import okhttp3.MultipartBody
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Query

/**
 * 直播（Live）端点：房间、排期、预约、聊天、表情、礼物与 IM 凭证。
 * 课时直播按 task_id，公开课直播按 video_id。
 */
interface LiveApi {
    /** 课时直播房态 */
    @GET("Live/room")
    suspend fun getRoom(@Query("task_id") taskId: Int): ApiResult<LiveRoom>

    /** 公开课直播房态 */
    @GET("Live/openRoom")
    suspend fun getOpenRoom(@Query("video_id") videoId: Int): ApiResult<LiveOpenRoom>

    /** 直播排期；range 如 "upcoming" */
    @GET("Live/schedule")
    suspend fun getSchedule(
        @Query("range") range: String,
        @Query("date") date: String? = null,
    ): ApiResult<List<LiveScheduleItem>>

    /** 开播提醒：action = "sub" 预约 / "cancel" 取消 */
    @FormUrlEncoded
    @POST("Live/subscribe")
    suspend fun subscribeTask(
        @Field("task_id") taskId: Int,
        @Field("action") action: String,
    ): ApiResult<Unit?>

    /** 公开课直播开播提醒：action = "sub" 预约 / "cancel" 取消 */
    @FormUrlEncoded
    @POST("Live/openSubscribe")
    suspend fun subscribeOpen(
        @Field("video_id") videoId: Int,
        @Field("action") action: String,
    ): ApiResult<RemindResponse>

    /** 公开课直播的预约状态与预约人数 */
    @GET("Live/openSubscribeState")
    suspend fun openSubscribeState(@Query("video_id") videoId: Int): ApiResult<RemindResponse>

    /** 最近聊天消息 */
    @GET("Live/chatRecent")
    suspend fun getChatRecent(
        @Query("task_id") taskId: Int?,
        @Query("video_id") videoId: Int?,
    ): ApiResult<ChatRecentData>

    /** 回放聊天记录 */
    @GET("Live/replayChat")
    suspend fun getReplayChat(
        @Query("task_id") taskId: Int?,
        @Query("video_id") videoId: Int?,
    ): ApiResult<ReplayChatData>

    /** 表情包 */
    @GET("Live/emojiPacks")
    suspend fun emojiPacks(): ApiResult<EmojiPacksData>

    /** 上传聊天图片（multipart） */
    @Multipart
    @POST("Live/uploadChatImage")
    suspend fun uploadChatImage(@Part file: MultipartBody.Part): ApiResult<ChatImageUploaded>

    /** IM 登录凭证（课时直播） */
    @GET("Live/imToken")
    suspend fun getImToken(@Query("task_id") taskId: Int): ApiResult<ImTokenData>

    /** IM 登录凭证（公开课直播） */
    @GET("Live/openImToken")
    suspend fun openImToken(@Query("video_id") videoId: Int): ApiResult<ImTokenData>

    /** 礼物配置；scene 为 "task" 或 "open"，id 为对应课时或视频 */
    @GET("Live/giftConfig")
    suspend fun getGiftConfig(
        @Query("scene") scene: String,
        @Query("id") id: Int,
    ): ApiResult<GiftConfigData>

    /** 创建礼物订单 */
    @FormUrlEncoded
    @POST("Live/giftOrder")
    suspend fun createGiftOrder(
        @Field("scene") scene: String,
        @Field("id") id: Int,
        @Field("gift_id") giftId: Int,
        @Field("channel") channel: String,
        @Field("qty") qty: Int,
    ): ApiResult<GiftOrderData>

    /** 礼物订单支付状态 */
    @GET("Live/giftOrderStatus")
    suspend fun getGiftOrderStatus(@Query("order_no") orderNo: String): ApiResult<GiftOrderStatusData>

    /** 货架条目点击上报 */
    @FormUrlEncoded
    @POST("Live/shelfClick")
    suspend fun shelfClick(
        @Field("room_id") roomId: Int,
        @Field("res_type") resType: String,
        @Field("res_id") resId: Int,
        @Field("room_product_id") roomProductId: Int?,
    ): ApiResult<Unit?>

    /** 领取直播间货架上的优惠券 */
    @FormUrlEncoded
    @POST("Live/claimCoupon")
    suspend fun claimCoupon(
        @Field("room_id") roomId: Int,
        @Field("coupon_id") couponId: Int,
    ): ApiResult<LiveCouponClaimResult>
}
