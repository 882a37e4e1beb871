/*
 * Runs a suspending API call and turns HTTP, I/O and any other exception into an ApiResult with
 * code 0 and a readable message, while cancellation is still rethrown.
 */
package com.gartevio.guoxue.data

import com.gartevio.guoxue.net.ApiClient2
import com.gartevio.guoxue.net.ApiResult
import com.gartevio.guoxue.net.NotifyApi
import java.io.IOException
import java.util.concurrent.CancellationException
import retrofit2.HttpException

object SafeApiCall {

    val api: NotifyApi by lazy {
        ApiClient2.create2(NotifyApi::class.java)
    }

    suspend fun <T> fetchSafely(call: suspend () -> ApiResult<T>): ApiResult<T> {
        return try {
            call() // 正常执行 API 调用
        } catch (e: HttpException) {
            ApiResult(code = 0, msg = "网络异常(${e.code()})")
        } catch (e: IOException) {
            ApiResult(code = 0, msg = "网络连接失败")
        } catch (e: CancellationException) {
            // This catch must stay ahead of the Exception catch, or coroutine cancellation would
            // become an error result.
            throw e // 取消异常原样抛出
        } catch (e: Exception) {
            ApiResult(code = 0, msg = "数据异常")
        }
    }
}
