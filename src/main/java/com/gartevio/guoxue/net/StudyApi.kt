package com.gartevio.guoxue.net

import com.gartevio.guoxue.data.HistoryListData
import com.gartevio.guoxue.data.MyCourseItem
import com.gartevio.guoxue.data.PlanProgress
import com.gartevio.guoxue.data.PlayUrl
import com.gartevio.guoxue.data.TaskContent

import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * 学习端点（Study），响应包装为 ApiResult。
 */
interface StudyApi {
    /** 用户课程列表 */
    @GET("Study/mycourses")
    suspend fun getMyCourses(): ApiResult<List<MyCourseItem>>

    /** 播放地址 */
    @GET("Study/playurl")
    suspend fun getPlayUrl(
        @Query("task_id") taskId: Int,
        @Query("quality") quality: String,
    ): ApiResult<PlayUrl>

    /** 学习进度上报 */
    @GET("Study/report")
    suspend fun reportProgress(
        @Query("task_id") taskId: Int,
        @Query("type") type: String,
        @Query("position") position: Long,
        @Query("duration") duration: Int,
    ): ApiResult<Any>

    /** 学习历史（分页） */
    @GET("Study/history")
    suspend fun getHistory(@Query("page") page: Int? = null): ApiResult<HistoryListData>

    /** 任务内容 */
    @GET("Study/task")
    suspend fun getTask(@Query("task_id") taskId: Int): ApiResult<TaskContent>

    /** 加入学习 */
    @GET("Study/join")
    suspend fun joinStudy(@Query("plan_id") planId: Int): ApiResult<Any>

    /** 清空历史 */
    @POST("Study/historyClear")
    suspend fun clearHistory(): ApiResult<Unit>

    /** 本期进度总览 */
    @GET("Study/planprogress")
    suspend fun getPlanProgress(@Query("plan_id") planId: Int): ApiResult<PlanProgress>
}
