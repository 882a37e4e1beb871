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
