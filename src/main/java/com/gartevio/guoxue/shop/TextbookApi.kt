/*
 * Retrofit endpoints for reading a classroom's textbook info and for claiming the textbook to an
 * address id.
 */
package com.gartevio.guoxue.shop

import com.gartevio.guoxue.net.ApiResult
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface TextbookApi {
    @GET("Textbook/info")
    suspend fun fetchTextbookInfo(@Query("classroom_id") classroomId: Int): ApiResult<TextbookInfo>

    @FormUrlEncoded
    @POST("Textbook/claim")
    suspend fun claimTextbook(
        @Field("classroom_id") classroomId: Int,
        @Field("address_id") addressId: Int
    ): ApiResult<Any?>
}
