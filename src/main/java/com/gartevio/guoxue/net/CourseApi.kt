/*
 * Course discovery endpoints: home sections, categories, a filtered list, keyword search, the
 * detail of one course set, and the catalog of one plan.
 */
package com.gartevio.guoxue.net

import com.gartevio.guoxue.data.Category
import com.gartevio.guoxue.data.CourseCatalog
import com.gartevio.guoxue.data.CourseDetail
import com.gartevio.guoxue.data.CourseListData
import com.gartevio.guoxue.data.HomeSectionsData
import retrofit2.http.GET
import retrofit2.http.Query

interface CourseApi {
    @GET("Course/homeSections")
    suspend fun getHomeSections(): ApiResult<HomeSectionsData>

    @GET("Course/categories")
    suspend fun getCategories(): ApiResult<List<Category>?>

    /**
     * Every filter defaults to null, and Retrofit leaves null query parameters out of the URL. So
     * listCourses() with no arguments sends no filters, while listCourses(free = 1) adds only
     * free=1.
     */
    @GET("Course/list")
    suspend fun listCourses(
        @Query("cate_id") cateId: Int? = null,
        @Query("tag") tag: String? = null,
        @Query("keyword") keyword: String? = null,
        @Query("sort") sort: String? = null,
        @Query("page") page: Int? = null,
        @Query("free") free: Int? = null,
    ): ApiResult<CourseListData?>

    @GET("Course/search")
    suspend fun searchCourses(
        @Query("keyword") keyword: String,
        @Query("page") page: Int? = null,
    ): ApiResult<CourseListData?>

    /**
     * Detail is keyed by set_id, while the catalog below takes a plan_id.
     */
    @GET("Course/detail")
    suspend fun getCourseDetail(@Query("set_id") setId: Int): ApiResult<CourseDetail?>

    /** 按计划获取课程目录 */
    @GET("Course/catalog")
    suspend fun getCourseCatalog(@Query("plan_id") planId: Int): ApiResult<CourseCatalog?>
}
