/*
 * Fetches the course catalog and reports study records through StudyApi, wrapping both calls in
 * studySafeCall.
 */
package com.gartevio.guoxue.data

import com.gartevio.guoxue.net.ApiClient2
import com.gartevio.guoxue.net.ApiResult
import com.gartevio.guoxue.net.StudyApi

/**
 * 课程目录与学习记录仓库。
 */
object CatalogRepo {

    /** 课程接口客户端,懒加载 */
    val api: StudyApi by lazy { ApiClient2.create2(StudyApi::class.java) }

    /**
     * 拉取课程目录。
     */
    suspend fun fetchCatalog(): ApiResult<List<MyCourseItem>> = studySafeCall {
        api.getMyCourses()
    }.let { result ->
        // plan/set/progress 为 null 时补默认值
        val safe = (result.data ?: emptyList()).map {
            it.copy(
                plan = it.plan ?: MyCoursePlan(),
                set = it.set ?: MyCourseSet(),
                progress = it.progress ?: PlanProgress()
            )
        }
        // The copy keeps every other field of the result and replaces only data.
        result.copy(data = safe)
    }

    /**
     * 上报学习记录。
     */
    suspend fun submitRecord(taskId: Int, type: String, position: Long, duration: Int): ApiResult<Any> =
        studySafeCall { api.reportProgress(taskId, type, position, duration) }

    /** 任务播放地址；quality 为空取默认清晰度。 */
    suspend fun playUrl(taskId: Int, quality: String): ApiResult<PlayUrl> =
        studySafeCall { api.getPlayUrl(taskId, quality) }
}
