/*
 * Every caught failure yields code 0 with isNetworkError set, and only the HTTP message includes
 * the status code, such as 404.
 */
package com.gartevio.guoxue.data

import com.gartevio.guoxue.net.ApiClient2
import com.gartevio.guoxue.net.ApiResult
import com.gartevio.guoxue.net.StudyApi
import retrofit2.HttpException
import java.io.IOException
import java.util.concurrent.CancellationException

/** Runs a study request and turns HTTP, network and other failures into a failed [ApiResult]; cancellation is rethrown. */
suspend fun <T> studySafeCall(block: suspend () -> ApiResult<T>): ApiResult<T> {
    return try {
        block()
    } catch (e: HttpException) {
        ApiResult<T>(0, "网络异常(${e.code()}),请稍后重试", isNetworkError = true)
    } catch (e: IOException) {
        ApiResult<T>(0, "网络连接失败,请检查网络后重试", isNetworkError = true)
    } catch (e: CancellationException) {
        // This catch must stay ahead of the Exception catch, or cancellation would be swallowed as
        // a failed result.
        throw e
    } catch (e: Exception) {
        ApiResult<T>(0, "数据异常,请稍后重试", isNetworkError = true)
    }
}

/** 学习相关接口：我的课程、任务内容、播放地址、进度上报、加入学习、本期进度。 */
object StudyRepo {
    val api: StudyApi by lazy { ApiClient2.create2(StudyApi::class.java) }

    suspend fun <T> safeCall(block: suspend () -> ApiResult<T>): ApiResult<T> = studySafeCall(block)

    suspend fun mycourses(): ApiResult<List<MyCourseItem>> = studySafeCall { api.getMyCourses() }

    suspend fun fetchCatalog(): ApiResult<List<MyCourseItem>> = CatalogRepo.fetchCatalog()

    suspend fun join(planId: Int): ApiResult<Any> = studySafeCall(StudyRepoJoinCoroutine(planId))

    suspend fun learnPlanProgress(planId: Int): ApiResult<PlanProgress> = studySafeCall { planProgressFetch(planId) }
}
