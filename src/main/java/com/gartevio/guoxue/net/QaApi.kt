/*
 * Retrofit declarations for the question-and-answer endpoints. Each is a suspend call returning
 * its payload wrapped in ApiResult, so it must be called from a coroutine.
 */
package com.gartevio.guoxue.net

import com.gartevio.guoxue.data.QaDetailData
import com.gartevio.guoxue.data.QaListData
import com.gartevio.guoxue.data.QaPost
import com.gartevio.guoxue.data.QaThread

import retrofit2.http.GET
import retrofit2.http.Query

/** 问答端点（Qa）。 */
interface QaApi {
    /** 提问列表：分别按 mine / plan_id / replied 过滤 */
    @GET("Qa/list")
    suspend fun listMyQa(
        @Query("mine") mine: Int,
        @Query("page") page: Int? = null
    ): ApiResult<QaListData>

    /**
     * Same path as listMyQa but filters by plan_id instead of mine. Retrofit leaves a null page
     * out of the query string.
     */
    @GET("Qa/list")
    suspend fun listPlanQa(
        @Query("plan_id") planId: Int,
        @Query("page") page: Int? = null
    ): ApiResult<QaListData>

    /**
     * Third variant of Qa/list, filtering by replied. The three list functions differ only in
     * which single filter parameter they send.
     */
    @GET("Qa/list")
    suspend fun listRepliedQa(
        @Query("replied") replied: Int,
        @Query("page") page: Int? = null
    ): ApiResult<QaListData>

    /** 提问详情 */
    @GET("Qa/detail")
    suspend fun getQaDetail(
        @Query("id") id: Int,
        @Query("page") page: Int? = null
    ): ApiResult<QaDetailData>

    /** 新建提问 */
    @GET("Qa/create")
    suspend fun createQa(
        @Query("plan_id") planId: Int?,
        @Query("course_set_id") courseSetId: Int?,
        @Query("title") title: String,
        @Query("content") content: String
    ): ApiResult<QaThread>

    /** 追问 */
    @GET("Qa/reply")
    suspend fun replyQa(
        @Query("thread_id") threadId: Int,
        @Query("content") content: String
    ): ApiResult<QaPost>
}
