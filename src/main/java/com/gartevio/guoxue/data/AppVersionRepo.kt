/*
 * Lazily builds one API client on first use and exposes a single version request that returns
 * AppVersionResult.
 */
package com.gartevio.guoxue.data

import com.gartevio.guoxue.net.ApiClient3
import com.gartevio.guoxue.net.RecommendApi
import java.io.IOException

object AppVersionRepo {

    val api: RecommendApi by lazy { ApiClient3.createApi() }

    /**
     * 以 "android" 平台参数请求接口.
     *
     * HTTP 异常或网络连接失败时返回带提示文案的结果.
     */
    suspend fun fetchVersion(): AppVersionResult<AppRecommendListData> =
        try {
            api.fetchRecommendations("android")
        } catch (e: retrofit2.HttpException) {
            AppVersionResult(message = "网络异常(${e.code()}),请稍后重试")
        } catch (e: IOException) {
            AppVersionResult(message = "网络连接失败,请检查网络后重试")
        }
}

/** The name the request wrappers use for this repository. */
typealias AppRecommendRepo = AppVersionRepo
