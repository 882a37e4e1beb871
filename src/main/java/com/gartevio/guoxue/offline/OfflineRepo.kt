/*
 * Calls the offline API to verify licenses and to release an offline item for this device. Each
 * call is wrapped in safeCall, so network and parsing failures come back as an ApiResult built
 * from 0 and a message instead of as exceptions.
 */
package com.gartevio.guoxue.offline

import com.gartevio.guoxue.net.ApiClient2
import com.gartevio.guoxue.net.ApiResult
import java.io.IOException
import java.util.concurrent.CancellationException
import retrofit2.HttpException

object OfflineRepo {
    private val api: OfflineApi by lazy { ApiClient2.create2(OfflineApi::class.java) }

    fun api(): OfflineApi = api

    suspend fun verify(licenses: List<String>) =
        safeCall { api.verifyLicenses(licenses) }

    suspend fun release(kind: String, id: Int) =
        safeCall { api.releaseOffline(kind, id, OfflinePrefs.deviceId) }

    suspend fun <T> safeCall(block: suspend () -> ApiResult<T>): ApiResult<T> = try {
        block()
    } catch (e: HttpException) {
        ApiResult<T>(0, "网络异常(${e.code()}),请稍后重试")
    } catch (e: IOException) {
        ApiResult<T>(0, "网络连接失败,请检查网络后重试")
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        ApiResult<T>(0, "数据异常,请稍后重试")
    }
}
