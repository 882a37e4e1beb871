/*
 * Loads video lists for the live or replay root through safeCall, which turns HTTP, I/O and other
 * failures into an OvResp with code -1 and error text, rethrowing cancellation.
 */
package com.gartevio.guoxue.data

import java.io.IOException
import java.util.concurrent.CancellationException
import retrofit2.HttpException
import com.gartevio.guoxue.net.ApiClient

object OpenVideoRepo {
    const val ROOT_LIVE = 12
    const val ROOT_REPLAY = 14

    /**
     * Always asks for page 1 with the given page size.
     */
    suspend fun load(root: Int, perPage: Int) = safeCall { videosLambda(root, 1, perPage) }

    /** 某根栏目下的栏目列表。 */
    suspend fun columns(root: Int) = safeCall { ApiClient.api.getColumns(root) }

    /** 某栏目的第一页视频，每页 [size] 条。 */
    suspend fun videos(cate: Int, size: Int) = safeCall { ApiClient.api.listVideos(cate, 1, size) }

    suspend fun <T> safeCall(block: suspend () -> OvResp<T>): OvResp<T> = try {
        block()
    } catch (e: HttpException) {
        OvResp<T>(msg = "网络异常(${e.code()}),请稍后重试", code = -1)
    } catch (e: IOException) {
        OvResp<T>(msg = "网络连接失败,请检查网络后重试", code = -1)
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        OvResp<T>(msg = "数据异常,请稍后重试", code = -1)
    }
}
