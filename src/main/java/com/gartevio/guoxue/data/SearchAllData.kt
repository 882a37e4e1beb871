package com.gartevio.guoxue.data

/** 站内全部 4 分区 */
data class SearchAllData(
    val courses: SearchGroup<CourseListItem> = SearchGroup(),
    val articles: SearchGroup<ArticleItem> = SearchGroup(),
    val teachers: SearchGroup<TeacherItem> = SearchGroup(),
    val goods: SearchGroup<SearchGoodsItem> = SearchGroup()
)
