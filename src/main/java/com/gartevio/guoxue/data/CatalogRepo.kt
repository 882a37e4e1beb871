/*
 * Fetches the course catalog and reports study records through StudyApi, wrapping both calls in
 * studySafeCall.
 */
package com.gartevio.guoxue.data

import com.gartevio.guoxue.net.ApiResult
import com.gartevio.guoxue.net.StudyApi

/**
 * 课程目录与学习记录仓库。
 */
object CatalogRepo {

    /** 课程接口客户端,懒加载 */
    private val api: StudyApi by lazy { studyApi() }

    /**
     * 拉取课程目录。
     */
    suspend fun fetchCatalog(): ApiResult<List<MyCourseItem>> = studySafeCall {
        api.getCatalog()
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
    suspend fun submitRecord(type: Int, recordId: String, timestamp: Long, progress: Int): ApiResult<Any> =
        studySafeCall { api.report(type, recordId, timestamp, progress) }
}
