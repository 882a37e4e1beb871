/*
 * Loads the user's courses (Study/mycourses) when invoked; the Q&A page hangs a new question
 * under one of them.
 */
package com.gartevio.guoxue.data

import com.gartevio.guoxue.net.ApiResult

class MyCoursesRequest : suspend () -> ApiResult<List<MyCourseItem>> {
    override suspend fun invoke(): ApiResult<List<MyCourseItem>> = StudyRepo.api.getMyCourses()
}
