/*
 * Course listing and search go to a lazily created CourseApi. Each call is wrapped in safeCall, so
 * failures come back as ApiResult values rather than exceptions.
 */
package com.gartevio.guoxue.data

import com.gartevio.guoxue.net.ApiClient2
import com.gartevio.guoxue.net.ApiResult
import com.gartevio.guoxue.net.CourseApi
import java.io.IOException
import java.util.concurrent.CancellationException
import retrofit2.HttpException

object CourseRepo {
    val api: CourseApi by lazy { ApiClient2.create2(CourseApi::class.java) }

    /**
     * An isFree value of true sends 1, and false sends null rather than 0.
     */
    suspend fun listCourses(categoryId: Int? = null, sort: String? = null, tag: String? = null, keyword: String? = null, page: Int? = null, isFree: Boolean = false) = safeCall { api.listCourses(cateId = categoryId, tag = tag, keyword = keyword, sort = sort, page = page, free = if (isFree) 1 else null) }
    suspend fun search(keyword: String, page: Int? = null) = safeCall { api.searchCourses(keyword, page) }
    suspend fun fetchCategories() = safeCall { api.getCategories() }
    /** 学习计划的课程目录。 */
    suspend fun catalog(planId: Int) = safeCall { api.getCourseCatalog(planId) }

    suspend fun <T> safeCall(block: suspend () -> ApiResult<T>): ApiResult<T> = try {
        block()
    } catch (e: HttpException) {
        ApiResult(0, "网络异常(${e.code()}),请稍后重试")
    } catch (e: IOException) {
        ApiResult(0, "网络连接失败,请检查网络后重试")
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        ApiResult(0, "数据异常,请稍后重试")
    }
}
