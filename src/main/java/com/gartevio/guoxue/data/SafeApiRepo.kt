/*
 * Runs a suspend API call and turns HTTP, I/O and any other exception into an ApiResult with code
 * 0 and a message, while letting cancellation propagate.
 */
package com.gartevio.guoxue.data

import com.gartevio.guoxue.net.ApiClient2
import com.gartevio.guoxue.net.ApiResult
import com.gartevio.guoxue.net.FavApi
import java.io.IOException
import java.util.concurrent.CancellationException
import retrofit2.HttpException

object SafeApiRepo {
    val api: FavApi by lazy {
        ApiClient2.create2(FavApi::class.java)
    }

    suspend fun <T> safeCall(block: suspend () -> ApiResult<T>): ApiResult<T> {
        return try {
            block()
        } catch (e: HttpException) {
            ApiResult(0, "网络异常(${e.code()}),请稍后重试")
        } catch (e: IOException) {
            ApiResult(0, "网络连接失败,请检查网络后重试")
        } catch (e: CancellationException) {
            // This is rethrown ahead of the Exception branch so that coroutine cancellation is
            // never swallowed into an error result.
            throw e
        } catch (e: Exception) {
            ApiResult(0, "数据异常,请稍后重试")
        }
    }
}

/** The name the request wrappers use for this repository. */
typealias FavRepo = SafeApiRepo
