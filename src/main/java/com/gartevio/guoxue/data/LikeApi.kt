/*
 * Retrofit interface that sends target_type and target_id as a form-encoded POST to Like/toggle
 * and decodes the reply as ApiResult<VideoLikeResult>.
 */
package com.gartevio.guoxue.data

import com.gartevio.guoxue.net.ApiResult
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/** 点赞接口 */
interface LikeApi {
    @POST("Like/toggle")
    @FormUrlEncoded
    suspend fun toggleLike(
        @Field("target_type") targetType: String,
        @Field("target_id") targetId: Int,
    ): ApiResult<VideoLikeResult>
}
