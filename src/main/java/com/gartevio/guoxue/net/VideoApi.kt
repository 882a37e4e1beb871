package com.gartevio.guoxue.net

import com.gartevio.guoxue.data.OvResp
import com.gartevio.guoxue.data.LiveStreamData
import com.gartevio.guoxue.data.OvColumnsData
import com.gartevio.guoxue.data.OvVideoDetail
import com.gartevio.guoxue.data.VideoPage

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * 视频端点（openvideo）。
 */
interface VideoApi {
    /** 视频列表 */
    @GET("openvideo/api_videos")
    suspend fun listVideos(
        @Query("cate") cate: Int,
        @Query("page") page: Int,
        @Query("size") size: Int,
    ): OvResp<VideoPage>

    /** 视频详情 */
    @GET("openvideo/api_video")
    suspend fun getVideo(@Query("id") id: Int): OvResp<OvVideoDetail>

    /** 记录推荐课点击 */
    @FormUrlEncoded
    @POST("openvideo/api_recommend_click")
    suspend fun recordRecommendClick(
        @Field("id") id: Int,
        @Field("course_set_id") courseSetId: Int,
    ): OvResp<Any>

    /** 直播内容 */
    @GET("openvideo/api_live")
    suspend fun getLive(@Query("id") id: Int): OvResp<LiveStreamData>

    /** 栏目查询 */
    @GET("openvideo/api_columns")
    suspend fun getColumns(@Query("root") root: Int): OvResp<OvColumnsData>

    /** 上报观看时长 */
    @FormUrlEncoded
    @POST("openvideo/api_watch_report")
    suspend fun reportWatch(
        @Field("id") id: Int,
        @Field("visitor_id") visitorId: String,
        @Field("watch_seconds") watchSeconds: Int,
        @Field("client") client: String,
    ): OvResp<Any>
}
