/*
 * The catalog's lessons as one list in catalog order: the top-level tasks first, then each
 * chapter's tasks. Opening a course starts at its first entry, and auto-advance looks the next
 * lesson up here.
 */
package com.gartevio.guoxue.ui.learn

import com.gartevio.guoxue.data.CatalogTask
import com.gartevio.guoxue.data.CourseCatalog

/** 目录中的全部课时（顶层课时在前，再依次为各章节课时）。 */
fun flatTasks(catalog: CourseCatalog?): List<CatalogTask> =
    if (catalog == null) emptyList() else catalog.top_tasks + catalog.nodes.flatMap { it.tasks }

/** 目录顺序中 [currentTaskId] 的下一课时 id；没有下一课时返回 0。 */
fun nextTaskId(catalog: CourseCatalog?, currentTaskId: Int): Int {
    val tasks = flatTasks(catalog)
    val i = tasks.indexOfFirst { it.id == currentTaskId }
    return if (i >= 0 && i + 1 < tasks.size) tasks[i + 1].id else 0
}
