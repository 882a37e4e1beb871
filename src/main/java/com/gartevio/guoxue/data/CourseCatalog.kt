package com.gartevio.guoxue.data

import com.google.gson.annotations.SerializedName

/**课程目录响应：顶层章节列表、任务等。 **/
data class CourseCatalog(
    val plan_id: Int = 0,
    val nodes: List<CatalogNode> = emptyList(),
    val top_tasks: List<CatalogTask> = emptyList(),
    val learn_mode: String = "",
    val is_member: Int = 0,
    @SerializedName("catalog_order") val catalogOrder: String? = null,
)
