/*
 * Declares the recommendation endpoint as Retrofit suspend calls: both methods GET app/recommend,
 * one with a platform query parameter and one without, each returning the list wrapped in
 * AppVersionResult.
 */
package com.gartevio.guoxue.net

import com.gartevio.guoxue.data.AppRecommendListData
import com.gartevio.guoxue.data.AppVersionResult
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * App 推荐位（应用矩阵）端点，走 ApiClient3。
 */
interface RecommendApi {
    @GET("app/recommend")
    suspend fun fetchRecommendations(@Query("platform") platform: String): AppVersionResult<AppRecommendListData>

    @GET("app/recommend")
    suspend fun list(): AppVersionResult<AppRecommendListData>
}
