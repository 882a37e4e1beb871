/*
 * Fetches the enrolling class list through a lazily built ClassroomApi and sorts it. safeCall
 * turns HTTP, I/O and other exceptions into an ApiResult with code 0 and a message, so callers get
 * a result instead of those throws.
 */
package com.gartevio.guoxue.data

import com.gartevio.guoxue.net.ApiClient2
import com.gartevio.guoxue.net.ApiResult
import com.gartevio.guoxue.net.ClassroomApi
import java.io.IOException
import java.util.concurrent.CancellationException
import retrofit2.HttpException

/**
 * Repository：统一管理 ClassroomApi 调用，并把所有错误转换成 ApiResult。
 */
object ClassRepo {

    // 懒加载：首次访问时才初始化
    val api: ClassroomApi by lazy {
        ApiClient2.create2(ClassroomApi::class.java)
    }

    /** 拉取列表并排序，带统一异常处理 */
    suspend fun fetchClassList(): ApiResult<EnrollingData?> {
        val resp = safeCall { api.getEnrolling() }
        val data = resp.data ?: return resp          // 无数据时直接把上层返回
        // Highest priority comes first, ties go by tag descending, then by title ascending;
        // priorities 1,3,3 put both 3s ahead of the 1.
        return resp.copy(
            data = data.copy(list = 
                data.list.sortedWith(
                    compareByDescending<EnrollingClassroom> { it.priority }
                        .thenByDescending { it.tag }
                        .thenBy { it.title }
                )
            )
        )
    }
    /** 「我的班级」列表，经同一异常处理。 */
    suspend fun <T> fetchClassList(block: suspend () -> ApiResult<T>): ApiResult<T> = safeCall(block)

    /** 线下班目录的一页；cateId 不大于 0 表示不限分类。 */
    suspend fun fetchClassroomCatalog(page: Int, cateId: Int = 0) = safeCall { catalogContinuation(page, cateId) }

    /** 班级详情的四组数据：公告、课表（课程与直播）、作业（全部状态）、排名。 */
    suspend fun fetchAnnouncements(classroomId: Int) = safeCall { api.getAnnouncements(classroomId) }
    suspend fun fetchSchedule(classroomId: Int) = safeCall { api.getSchedule(classroomId) }
    suspend fun fetchHomeworks(classroomId: Int) = safeCall { api.getHomeworks(classroomId, "all") }
    suspend fun fetchRank(classroomId: Int) = safeCall { api.getRank(classroomId) }

    /* ---------- 工具函数 ---------- */
    suspend fun <T> safeCall(block: suspend () -> ApiResult<T>): ApiResult<T> =
        try {
            // Cancellation is caught before the generic Exception so it is rethrown rather than
            // reported as a data error.
            block()
        } catch (e: HttpException) {
            ApiResult(code = 0, msg = "网络异常(${e.code()}),请稍后重试")
        } catch (e: IOException) {
            ApiResult(code = 0, msg = "网络连接失败,请检查网络后重试")
        } catch (e: CancellationException) {
            // 不要吞掉协程取消信号
            throw e
        } catch (e: Exception) {
            ApiResult(code = 0, msg = "数据异常,请稍后重试")
        }

}
