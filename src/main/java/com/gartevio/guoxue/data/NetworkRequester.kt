/*
 * Wraps suspending API calls so that failures come back as ApiResult values with code 0 and a
 * user-facing message instead of as exceptions. The api field is created once, on first access,
 * from RetrofitClient's shared retrofit instance.
 */
package com.gartevio.guoxue.data

import com.gartevio.guoxue.net.ApiClient2
import com.gartevio.guoxue.net.ApiResult
import com.gartevio.guoxue.net.OrderApi
import retrofit2.HttpException
import java.io.IOException
import java.util.concurrent.CancellationException

/** 网络请求的统一入口：[callSafely] 把请求结果包入 [ApiResult]，网络/解析异常转成失败结果。 */
object NetworkRequester {

    val api: OrderApi by lazy { ApiClient2.create2(OrderApi::class.java) }

    /**
     * 执行一次请求，把结果包入 [ApiResult]。网络 / 解析异常全部吞掉：
     * - `HttpException` → `ApiResult(0, "网络异常(code),请稍后重试")`
     * - `IOException` → `ApiResult(0, "网络连接失败,请检查网络后重试")`
     * - `CancellationException` re-throw（协程取消必须向上传播）
     * - 其他异常 → `ApiResult(0, "数据异常,请稍后重试")`
     */
    suspend fun <T> callSafely(block: suspend () -> ApiResult<T>): ApiResult<T> =
        try {
            block()
        } catch (e: HttpException) {
            ApiResult(0, "网络异常(${e.code()}),请稍后重试")
        } catch (e: IOException) {
            ApiResult(0, "网络连接失败,请检查网络后重试")
        } catch (e: CancellationException) {
            // This is rethrown so that cancellation reaches the coroutine machinery. Catching it
            // before Exception keeps the generic branch from turning a cancellation into a data
            // error.
            throw e  // 必须往上抛，不能吞
        } catch (e: Exception) {
            ApiResult(0, "数据异常,请稍后重试")
        }
}

/** The name the request wrappers use for this repository. */
typealias OrderRepo = NetworkRequester
