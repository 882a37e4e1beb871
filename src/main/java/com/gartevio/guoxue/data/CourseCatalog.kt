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
) {
    /** 顶层任务。 */
    val topTasks: List<CatalogTask> get() = top_tasks

    /** 目录中的全部任务：顶层任务在前，再依次为各节点的任务。 */
    fun allTasks(): List<CatalogTask> = top_tasks + nodes.flatMap { it.tasks }

    /** 按章分组：每个 chapter 节点带上其后的 unit 节点；第一个章之前的单元归入一组无章节点的分组。 */
    fun sections(): ArrayList<CatalogSection> {
        val groups = ArrayList<Building>()
        for (node in nodes) {
            if (node.type == "unit" && groups.isNotEmpty()) groups.last().unitNodes.add(node)
            else if (node.type == "unit") groups.add(Building(null, mutableListOf(node)))
            else groups.add(Building(node))
        }
        return groups.mapIndexedTo(ArrayList()) { i, g ->
            CatalogSection(g.chapterNode, g.unitNodes, (g.chapterNode?.tasks?.size ?: 0) + g.unitNodes.sumOf { it.tasks.size }, i)
        }
    }
}
