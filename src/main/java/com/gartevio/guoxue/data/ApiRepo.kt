/*
 * Runs a suspending API call and turns failures into an ApiResult with code 0 instead of throwing.
 */
package com.gartevio.guoxue.data

import com.gartevio.guoxue.net.ApiClient2
import com.gartevio.guoxue.net.ApiResult
import com.gartevio.guoxue.net.NoticeApi
import java.io.IOException
import java.util.concurrent.CancellationException
import retrofit2.HttpException

object ApiRepo {
    /** 通用 WebService 客户端,懒加载 */
    val api: NoticeApi by lazy { ApiClient2.create2(NoticeApi::class.java) }

    /** 网络与数据异常转为 ApiResult(code=0),不抛;协程取消照常抛出 */
    suspend fun safeCall(block: suspend () -> ApiResult<Any?>): ApiResult<Any?> {
        return try {
            block()
        } catch (e: HttpException) {
            // An HTTP 500 becomes the message "网络异常(500),请稍后重试".
            ApiResult(0, "网络异常(${e.code()}),请稍后重试")
        } catch (e: IOException) {
            ApiResult(0, "网络连接失败,请检查网络后重试")
        } catch (e: CancellationException) {
            // Caught before the general Exception branch, so coroutine cancellation still
            // propagates instead of becoming a code-0 result.
            throw e
        } catch (e: Exception) {
            ApiResult(0, "数据异常,请稍后重试")
        }
    }
}

/** The name the request wrappers use for this repository. */
typealias NoticeRepo = ApiRepo
