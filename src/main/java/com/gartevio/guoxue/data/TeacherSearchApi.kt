/*
 * Declares the Retrofit endpoints for teacher listing, detail and follow, global search, hot words
 * and the app version lookup; each is a suspend call returning its payload wrapped in ApiResult.
 */
package com.gartevio.guoxue.data

import com.gartevio.guoxue.net.ApiResult
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * A null page makes Retrofit omit the page query parameter; followTeacher sends its id as a
 * form-encoded body field rather than as a query.
 */
interface TeacherSearchApi {

    /** 老师列表 */
    @GET("Teacher/list")
    suspend fun getTeacherList(@Query("page") page: Int?): ApiResult<TeacherPage>

    /** 老师详情 */
    @GET("Teacher/detail")
    suspend fun getTeacherDetail(@Query("id") id: Int): ApiResult<TeacherDetailData>

    /** 关注/取关老师 */
    @FormUrlEncoded
    @POST("Teacher/follow")
    suspend fun followTeacher(@Field("id") id: Int): ApiResult<FollowResult>

    /** 全局搜索 */
    @GET("Search/all")
    suspend fun searchAll(@Query("keyword") keyword: String): ApiResult<SearchAllData>

    /** 热门搜索词 */
    @GET("Search/hotwords")
    suspend fun getHotWords(): ApiResult<HotwordsData>

    /** 应用版本信息(按平台 plat 查询) */
    @GET("Index/appVersion")
    suspend fun getAppVersion(@Query("plat") plat: String): ApiResult<AppVersionData>
}
