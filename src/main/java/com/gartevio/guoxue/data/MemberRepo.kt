/*
 * Wraps suspending member calls so any failure except cancellation becomes an ApiResult with code
 * 0 and a readable message.
 */
package com.gartevio.guoxue.data

import com.gartevio.guoxue.net.ApiClient2
import com.gartevio.guoxue.net.ApiResult
import java.io.IOException
import java.util.concurrent.CancellationException
import retrofit2.HttpException

object MemberRepo {
    val api: MemberApi by lazy { ApiClient2.create2(MemberApi::class.java) }

    suspend fun <T> safeCall(block: suspend () -> ApiResult<T>): ApiResult<T> = try {
        block()
    } catch (e: HttpException) {
        // e.code() is the HTTP status, so a 500 reply puts 500 inside the parentheses of the
        // message.
        ApiResult<T>(0, "网络异常(${e.code()}),请稍后重试")
    } catch (e: IOException) {
        ApiResult<T>(0, "网络连接失败,请检查网络后重试")
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        ApiResult<T>(0, "数据异常,请稍后重试")
    }
}
