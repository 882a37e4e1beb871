package com.gartevio.guoxue.data

/** 课程目录。 */
suspend fun courseCatalogFetch(
    planId: Int
) = CourseRepo.api.getCourseCatalog(planId)
