/*
 * Loads video lists for the live or replay root through safeCall, which turns HTTP, I/O and other
 * failures into an OvResp with code -1 and error text, rethrowing cancellation.
 */
package com.gartevio.guoxue.data

import java.io.IOException
import java.util.concurrent.CancellationException
import retrofit2.HttpException

object OpenVideoRepo {
    const val ROOT_LIVE = 12
    const val ROOT_REPLAY = 14

    /**
     * Always asks for page 1 with the given page size, passing null as the last argument.
     */
    suspend fun load(root: Int, size: Int) = safeCall(VideosLambda(root, 1, size, null))

    suspend fun <T> safeCall(block: suspend () -> OvResp<T>): OvResp<T> = try {
        block()
    } catch (e: HttpException) {
        OvResp<T>(error = "网络异常(${e.code()}),请稍后重试", code = -1)
    } catch (e: IOException) {
        OvResp<T>(error = "网络连接失败,请检查网络后重试", code = -1)
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        OvResp<T>(error = "数据异常,请稍后重试", code = -1)
    }
}
