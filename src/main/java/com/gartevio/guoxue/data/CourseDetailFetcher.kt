/*
 * Binds a set id so the course-detail request runs only when invoked.
 */
package com.gartevio.guoxue.data

/**
 * 单次拉取课程详情。延迟到调用点才触发。
 */
class CourseDetailFetcher(private val setId: Int) : suspend () -> com.gartevio.guoxue.net.ApiResult<CourseDetail?> {
    override suspend operator fun invoke() = CourseRepo.api.getCourseDetail(setId)
}
