/*
 * Wraps suspending API calls so that HTTP, I/O and other exceptions become failed ApiResult values
 * with code 0 and a readable message, while cancellation is rethrown.
 */
package com.gartevio.guoxue.data

import com.gartevio.guoxue.net.ApiClient2
import com.gartevio.guoxue.net.ApiResult
import com.gartevio.guoxue.net.CertApi
import java.io.IOException
import java.util.concurrent.CancellationException
import retrofit2.HttpException

object ApiCallHelper {

    val api: CertApi by lazy {
        ApiClient2.create2(CertApi::class.java)
    }

    /**
     * 把请求中的异常转换为 code=0 的失败结果，取消异常继续抛出。
     */
    suspend fun <T> safeCall(block: suspend () -> ApiResult<T>): ApiResult<T> = try {
        block()
    } catch (e: HttpException) {
        ApiResult(
            code = 0,
            msg = "网络异常(${e.code()}),请稍后重试",
        )
    } catch (e: IOException) {
        ApiResult(code = 0, msg = "网络连接失败,请检查网络后重试")
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        ApiResult(code = 0, msg = "数据异常,请稍后重试")
    }
}
