/*
 * Loads a discover video's detail by id, and separately a play URL for that id at a requested
 * quality string. Both results may be null.
 */
package com.gartevio.guoxue.net

import com.gartevio.guoxue.data.DiscoverPlayUrl
import com.gartevio.guoxue.data.DiscoverVideoDetail
import retrofit2.http.GET
import retrofit2.http.Query

interface DiscoverApi {
    @GET("Discover/video")
    suspend fun getVideo(@Query("id") id: Int): ApiResult<DiscoverVideoDetail?>

    @GET("Discover/playurl")
    suspend fun getPlayUrl(
        @Query("id") id: Int,
        @Query("quality") quality: String,
    ): ApiResult<DiscoverPlayUrl?>
}
