package com.gartevio.guoxue.data

/** 课程目录。 */
suspend fun courseCatalogFetch(
    planId: Int
) = CourseRepo.api.getCourseCatalog(planId)

/** The same fetch bound to one plan, run when invoked. */
class CourseCatalogFetch(private val planId: Int) : suspend () -> com.gartevio.guoxue.net.ApiResult<CourseCatalog?> {
    override suspend fun invoke() = courseCatalogFetch(planId)
}
