/*
 * Wraps a suspending API call so that any exception becomes an ApiResult with code 0 and a
 * user-facing message, letting callers check only the result.
 */
package com.gartevio.guoxue.data

import com.gartevio.guoxue.net.ApiClient2
import com.gartevio.guoxue.net.ApiResult
import java.io.IOException
import java.util.concurrent.CancellationException
import retrofit2.HttpException

/**
 * 域级 API **安全网关**：把调用中抛出的异常统一映射为 [ApiResult](0, 用户文案)，不向调用方透传 throw。
 *
 * - **不吞 CancellationException**（保留协程取消语义）。
 */
object ApiGateway {
    val api: WechatApi by lazy { ApiClient2.create2(WechatApi::class.java) }

    suspend fun <T> safeCall(block: suspend () -> ApiResult<T>): ApiResult<T> {
        return try {
            block()
        } catch (e: HttpException) {
            ApiResult(0, "网络异常(${e.code()}),请稍后重试")
        } catch (e: IOException) {
            ApiResult(0, "网络连接失败,请检查网络后重试")
        } catch (e: CancellationException) {
            // This branch must come before the general Exception branch, because cancellation is
            // an Exception subclass and would otherwise become a data-error result.
            throw e
        } catch (e: Exception) {
            ApiResult(0, "数据异常,请稍后重试")
        }
    }
}

/** The name the request wrappers use for this repository. */
typealias WxRemindRepo = ApiGateway
