/*
 * Favorites endpoints: a paged list, GET add and remove by course_set_id, and a form POST toggle
 * that takes a target type and a target id.
 */
package com.gartevio.guoxue.net

import com.gartevio.guoxue.data.FavListData
import com.gartevio.guoxue.data.FavoriteResult
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface FavApi {
    /**
     * A null page is left out of the request.
     */
    @GET("Fav/list")
    suspend fun listFavorites(@Query("page") page: Int? = null): ApiResult<FavListData?>

    @GET("Fav/add")
    suspend fun addFavorite(@Query("course_set_id") courseSetId: Int): ApiResult<FavoriteResult?>

    @GET("Fav/remove")
    suspend fun removeFavorite(@Query("course_set_id") courseSetId: Int): ApiResult<FavoriteResult?>

    /** 切换收藏 */
    @FormUrlEncoded
    @POST("Fav/toggle")
    suspend fun toggleFavorite(
        @Field("target_type") targetType: String,
        @Field("target_id") targetId: Int,
    ): ApiResult<FavoriteResult?>
}
