package com.gartevio.guoxue.data

/** 二级分类：分类名及其下项目列表 */
data class LpSubCategory(
    val name: String = "",
    val projects: List<ArchiveItem> = emptyList(),
) {
    /** 同 [projects]。 */
    val items: List<ArchiveItem> get() = projects
}
