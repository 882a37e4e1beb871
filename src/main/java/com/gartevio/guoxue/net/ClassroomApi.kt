/*
 * Classroom endpoints. They cover the caller's own classrooms and a public catalog paged by page
 * number with an optional category. The remaining calls return homework, rank, announcements and
 * schedule for one classroom, keyed by classroom_id.
 */
package com.gartevio.guoxue.net

import com.gartevio.guoxue.data.ClassAnnouncement
import com.gartevio.guoxue.data.ClassHomework
import com.gartevio.guoxue.data.ClassRankData
import com.gartevio.guoxue.data.ClassroomCatalogData
import com.gartevio.guoxue.data.ClassroomDetail
import com.gartevio.guoxue.data.ClassroomItem
import com.gartevio.guoxue.data.ClassScheduleData
import com.gartevio.guoxue.data.EnrollingData
import retrofit2.http.GET
import retrofit2.http.Query

interface ClassroomApi {
    @GET("Classroom/mine")
    suspend fun getMyClassrooms(): ApiResult<List<ClassroomItem>>

    /**
     * With the defaults, getCatalog() asks for page 1 with no category, because Retrofit leaves a
     * null cate_id out of the URL.
     */
    @GET("Classroom/catalog")
    suspend fun getCatalog(
        @Query("page") page: Int = 1,
        @Query("cate_id") cateId: Int? = null,
    ): ApiResult<ClassroomCatalogData>

    /**
     * status is passed through as a raw string and the client does not check it.
     */
    @GET("Classroom/homeworks")
    suspend fun getHomeworks(
        @Query("classroom_id") classroomId: Int,
        @Query("status") status: String,
    ): ApiResult<List<ClassHomework>>

    @GET("Classroom/enrolling")
    suspend fun getEnrolling(): ApiResult<EnrollingData?>

    @GET("Classroom/rank")
    suspend fun getRank(@Query("classroom_id") classroomId: Int): ApiResult<ClassRankData?>

    @GET("Classroom/announcements")
    suspend fun getAnnouncements(@Query("classroom_id") classroomId: Int): ApiResult<List<ClassAnnouncement>>

    @GET("Classroom/schedule")
    suspend fun getSchedule(@Query("classroom_id") classroomId: Int): ApiResult<ClassScheduleData?>

    /**
     * Public detail takes the classroom's id under the name id, not classroom_id as the per-class
     * calls above do.
     */
    @GET("Classroom/publicDetail")
    suspend fun getPublicDetail(@Query("id") id: Int): ApiResult<ClassroomDetail?>
}
