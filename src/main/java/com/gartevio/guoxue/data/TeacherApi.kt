/*
 * Declares one Retrofit GET endpoint that returns the teacher wall as an ApiResult.
 */
package com.gartevio.guoxue.data

import com.gartevio.guoxue.net.ApiResult
import retrofit2.http.GET

interface TeacherApi {
    /** 拉取发现页的老师列表。 */
    @GET("Discover/teachers")
    suspend fun fetchTeachers(): ApiResult<MingshiWall>
}
