/*
 * Runs suspend network calls so HTTP, I/O and other failures come back as an ApiResult with
 * success 0 and a message instead of a thrown exception, while coroutine cancellation still
 * propagates.
 */
package com.gartevio.guoxue.data

import com.gartevio.guoxue.net.ApiClient2
import com.gartevio.guoxue.net.ApiResult
import com.gartevio.guoxue.net.DiscoverApi
import java.io.IOException
import java.util.concurrent.CancellationException
import retrofit2.HttpException

/**
 * 接口统一 Repository
 */
object ApiRepository {

    /** Retrofit Service 单例 */
    val api: DiscoverApi by lazy { ApiClient2.create2(DiscoverApi::class.java) }

    /**
     * 安全执行网络请求:
     * HttpException → message="网络异常(code),请稍后重试"
     * IOException   → message="网络连接失败,请检查网络后重试"
     * Exception     → message="数据异常,请稍后重试"
     */
    suspend fun <T> requestSafely(block: suspend () -> ApiResult<T>): ApiResult<T> = try {
        block()
    } catch (e: HttpException) {
        ApiResult(code = 0, msg = "网络异常(${e.code()}),请稍后重试")
    } catch (e: IOException) {
        ApiResult(code = 0, msg = "网络连接失败,请检查网络后重试")
    } catch (e: CancellationException) {
        // This must stay before the Exception catch, because CancellationException is itself an
        // Exception and would otherwise become a failed result.
        throw e  // 不吞噬协程取消
    } catch (e: Exception) {
        ApiResult(code = 0, msg = "数据异常,请稍后重试")
    }
}

/** The name the request wrappers use for this repository. */
typealias DiscoverRepo = ApiRepository
