package com.gartevio.guoxue.data

/**
 * 课程列表请求：按分类、标签、关键词、排序、页码查询课程；
 * [free] 为 true 时传 1，否则不传该条件。
 */
suspend fun courseListCall(
    cateId: Int?,
    tag: String?,
    keyword: String?,
    sort: String?,
    page: Int?,
    free: Boolean,
) = CourseRepo.api.listCourses(
    cateId = cateId,
    tag = tag,
    keyword = keyword,
    sort = sort,
    page = page,
    free = if (free) 1 else null,
)
