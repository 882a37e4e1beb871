/*
 * Wraps a suspending API call so that HTTP errors, I/O failures and other exceptions come back as
 * an ApiResult with code 0 and a user message instead of being thrown, while coroutine
 * cancellation still propagates.
 */
package com.gartevio.guoxue.data

import com.gartevio.guoxue.net.ApiClient2
import com.gartevio.guoxue.net.ApiResult
import com.gartevio.guoxue.net.CouponApi
import java.io.IOException
import java.util.concurrent.CancellationException
import retrofit2.HttpException

/**
 * 接口调用外层:统一异常转换
 */
object RemoteCallWrapper {

    val api: CouponApi by lazy {
        ApiClient2.create2(CouponApi::class.java)
    }

    suspend fun <T> callSafely(call: suspend () -> ApiResult<T>): ApiResult<T> {
        return try {
            call()
        } catch (e: HttpException) {
            ApiResult(code = 0, msg = "网络异常(${e.code()}),请稍后重试")
        } catch (e: IOException) {
            ApiResult(code = 0, msg = "网络连接失败,请检查网络后重试")
        } catch  (e: CancellationException) {
            // 协程取消须继续向上抛出,不能转换为失败结果
            throw e
        } catch (e: Exception) {
            // Cancellation is caught earlier, so this catch-all never swallows it.
            ApiResult(code = 0, msg = "数据异常,请稍后重试")
        }
    }
}
