/*
 * Holds the teacher-search API, which is created on first use, and a wrapper that turns thrown
 * request errors into ApiResult values carrying a message for the user.
 */
package com.gartevio.guoxue.data

import com.gartevio.guoxue.net.ApiClient2
import com.gartevio.guoxue.net.ApiResult
import java.io.IOException
import java.util.concurrent.CancellationException
import retrofit2.HttpException

/**
 * 老师搜索。
 */
object SearchRepo {

    val api: TeacherSearchApi by lazy {
        ApiClient2.create2(TeacherSearchApi::class.java)
    }
    val repo: TeacherSearchApi get() = api

    /** 执行请求，把网络 / 数据异常转成带提示文案的 ApiResult。 */
    suspend fun <T> safeCall(block: suspend () -> ApiResult<T>): ApiResult<T> =
        try {
            block()
        } catch (e: HttpException) {
            ApiResult(code = 0, msg = "网络异常(" + e.code() + "),请稍后重试")
        } catch (e: IOException) {
            ApiResult(code = 0, msg = "网络连接失败,请检查网络后重试")
        } catch (e: CancellationException) {
            // This catch must come before the Exception catch, or a cancellation would be turned
            // into an error result.
            throw e   // 不吞协程取消
        } catch (e: Exception) {
            ApiResult(code = 0, msg = "数据异常,请稍后重试")
        }
}

/** The name the request wrappers use for this repository. */
typealias SearchTeacherRepo = SearchRepo
