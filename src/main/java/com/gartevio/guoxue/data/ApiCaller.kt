/*
 * Wraps suspend API calls so HTTP, I/O and other exceptions become an ApiResult with code 0 and a
 * user message; the Retrofit API instance is created lazily on first use.
 */
package com.gartevio.guoxue.data

import com.gartevio.guoxue.net.ApiClient2
import com.gartevio.guoxue.net.ContentApi
import com.gartevio.guoxue.net.ApiResult
import java.io.IOException
import java.util.concurrent.CancellationException
import retrofit2.HttpException

/** 统一安全调用包装器 — 调用异常转换为 ApiResult */
object ApiCaller {
    val repo: ContentApi by lazy { ApiClient2.create2(ContentApi::class.java) }

    /** 获取 Api 实例 */
    fun getApi() = repo

    suspend fun <T> safeCall(block: suspend () -> ApiResult<T>): ApiResult<T> {
        return try {
            block()
        } catch (e: HttpException) {
            ApiResult(0, "网络异常(${e.code()}),请稍后重试")
        } catch (e: IOException) {
            ApiResult(0, "网络连接失败,请检查网络后重试")
        } catch (e: CancellationException) {
            // This must come before the Exception branch, or coroutine cancellation would be
            // turned into an error result.
            throw e
        } catch (e: Exception) {
            ApiResult(0, "数据异常,请稍后重试")
        }
    }
}

/** The name the request wrappers use for this repository. */
typealias ContentRepo = ApiCaller
