/*
 * Runs a suspending API call and turns any thrown HTTP, IO or other exception into an ApiResult
 * with code 0 and a user-facing message. Coroutine cancellation still propagates to the caller.
 */
package com.gartevio.guoxue.shop

import com.gartevio.guoxue.net.ApiClient2
import com.gartevio.guoxue.net.ApiResult
import retrofit2.HttpException
import java.io.IOException
import java.util.concurrent.CancellationException

internal object ShopApiCaller {
    /**
     * 接口实例，首次使用时惰性构建。
     */
    val api: TextbookApi by lazy { ApiClient2.create2(TextbookApi::class.java) }

    /**
     * requestApi：把 HTTP/IO/其他异常统一转成 ApiResult 错误形态。
     */
    suspend fun <T> requestApi(block: suspend TextbookApi.() -> ApiResult<T>): ApiResult<T> {
        return try {
            api.block()
        } catch (e: HttpException) {
            ApiResult(0, "网络异常(${e.code()}),请稍后重试")
        } catch (_: IOException) {
            ApiResult(0, "网络连接失败,请检查网络后重试")
        } catch (e: CancellationException) {
            // 取消异常原样抛出，不转成错误结果。
            throw e
        } catch (_: Exception) {
            // Reached only by exceptions not matched above. The CancellationException clause must
            // stay before this one, or cancellation would become an error result.
            ApiResult(0, "数据异常,请稍后重试")
        }
    }

    /** 班级教材领取信息（enabled 为 1 时可领）。 */
    suspend fun fetchTextbookInfo(classroomId: Int): ApiResult<TextbookInfo> = requestApi { this.fetchTextbookInfo(classroomId) }
}
