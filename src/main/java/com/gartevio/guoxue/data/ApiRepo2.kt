/*
 * Runs a suspending call and turns HTTP, I/O and other failures into an ApiResult with code 0 and
 * a user-facing message.
 */
package com.gartevio.guoxue.data

import com.gartevio.guoxue.net.ApiClient2
import com.gartevio.guoxue.net.ApiResult
import java.io.IOException
import java.util.concurrent.CancellationException
import retrofit2.HttpException

object ApiRepo2 {
    val api: ExtraApi by lazy { ApiClient2.create2(ExtraApi::class.java) }

    suspend fun <T> safeApiCall(block: suspend () -> ApiResult<T>): ApiResult<T> = try {
        block()
    } catch (e: HttpException) {
        ApiResult<T>(0, "网络异常(${e.code()}),请稍后重试")
    } catch (e: IOException) {
        ApiResult<T>(0, "网络连接失败,请检查网络后重试")
    } catch (e: CancellationException) {
        // Rethrown so coroutine cancellation is not swallowed by the generic Exception branch
        // below.
        throw e
    } catch (e: Exception) {
        ApiResult<T>(0, "数据异常,请稍后重试")
    }
}
