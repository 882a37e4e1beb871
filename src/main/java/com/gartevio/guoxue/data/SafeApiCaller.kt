/*
 * Wraps suspend API calls so that their exceptions come back as ApiResult values with code 0
 * instead of escaping, while cancellation still propagates.
 */
package com.gartevio.guoxue.data

import com.gartevio.guoxue.net.ApiClient2
import com.gartevio.guoxue.net.ApiResult
import java.io.IOException
import java.util.concurrent.CancellationException
import retrofit2.HttpException

object SafeApiCaller {
    val api: LikeApi by lazy { ApiClient2.create2(LikeApi::class.java) }

    /**
     * 执行 [block],本函数只统一做异常归一。[HttpException] 返回带状态码的提示、
     * [IOException] 返回网络错误、一般 [Exception] 返回数据异常;重新抛出
     * [CancellationException] 以保持结构化并发正常取消。
     */
    suspend fun <T> callSafely(block: suspend () -> ApiResult<T>): ApiResult<T> {
        return try {
            block()
        } catch (e: HttpException) {
            ApiResult(0, "网络异常(${e.code()}),请稍后重试")
        } catch (e: IOException) {
            ApiResult(0, "网络连接失败,请检查网络后重试")
        } catch (e: CancellationException) {
            // This branch must stay ahead of the general Exception branch, or a cancelled
            // coroutine would return a data error instead of stopping.
            throw e
        } catch (e: Exception) {
            ApiResult(0, "数据异常,请稍后重试")
        }
    }
}

/** The name the request wrappers use for this repository. */
typealias LikeRepo = SafeApiCaller
