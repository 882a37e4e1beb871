/*
 * Wraps SupportApi requests so that failures come back as ApiResult values rather than exceptions.
 * sendMsg passes its request through callSafely, and every caller shares one lazily built api
 * instance. The SOURCE constants are the tags callers pass to say where a request came from.
 */
package com.gartevio.guoxue.data

import com.gartevio.guoxue.net.ApiClient2
import com.gartevio.guoxue.net.ApiResult
import com.gartevio.guoxue.net.SupportApi
import retrofit2.HttpException
import java.io.IOException
import java.util.concurrent.CancellationException

object ApiCaller2 {
    /** 平台，固定空。 */
    const val PLATFORM = ""

    // ── 请求来源标识，统一放在这里 ──
    const val SOURCE_CLASS_PAGE = "class_page"

    const val SOURCE_SERVICE_PAGE = "service_page"

    const val SOURCE_CHAT_HEADER = "chat_header"

    /**
     * The instance is created on first access and reused after that, and lazy's default mode makes
     * that first creation thread-safe.
     */
    val api: SupportApi by lazy { ApiClient2.create2(SupportApi::class.java) }

    /**
     * 执行 API 调用并统一处理网络/解析异常。
     * 成功返回接口数据；失败时返回 [ApiResult.code] 为 0 的结果，取消异常继续抛出。
     */
    suspend fun <T> callSafely(block: suspend () -> ApiResult<T>): ApiResult<T> = try {
        block()
    } catch (e: HttpException) {
        ApiResult(code = 0, msg = "" + e.code() + "")
    } catch (e: IOException) {
        ApiResult(code = 0, msg = "")
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        ApiResult(code = 0, msg = "")
    }

    /** 发送一条客服消息。 */
    suspend fun sendMsg(content: String, source: String): ApiResult<CsSendData> =
        callSafely { api.sendMessage(content, source) }
}

/** The name the request wrappers use for this repository. */
typealias CsRepo = ApiCaller2
