package com.gartevio.guoxue.data

/** 课堂目录分页数据 */
data class ClassroomCatalogData(
    val total: Int = 0,
    val page: Int = 1,
    val page_size: Int = 12,
    val list: List<ClassroomCatalogItem> = emptyList(),
)
