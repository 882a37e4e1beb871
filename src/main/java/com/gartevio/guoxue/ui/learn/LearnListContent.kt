/*
 * Emits the rows of the learn list into a LazyListScope in a fixed order. An optional batch-cache
 * row comes first, then the top-level tasks, then for each chapter its header and tasks followed
 * by its unit tasks. Every row carries a key, and lazy lists require keys to be unique across the
 * whole list, so task ids must differ across the top-level, chapter and unit groups.
 */
package com.gartevio.guoxue.ui.learn

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import com.gartevio.guoxue.data.CatalogSection
import com.gartevio.guoxue.data.CatalogTask
import com.gartevio.guoxue.data.CourseCatalog
import com.gartevio.guoxue.offline.OfflineSelectionState
import com.gartevio.guoxue.ui.theme.DensityScale

// LazyColumn 内容：批量下载缓存项 + 各任务项 + 各 chapter 段头 + 单元任务。
private class LearnListContent(
    private val offlineStore: OfflineSelectionState?,
    private val sortSpec: CourseCatalog,
    private val chapters: ArrayList<CatalogSection>,
    private val theme: DensityScale,
    private val selectedIndex: Int,
    private val expanded: Boolean,
    private val progress: Int,
    private val onSelect: (Int) -> Unit,
    private val onItemClick: (CatalogTask) -> Unit,
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        val r = theme
        val store = offlineStore
        // 批量下载缓存：有可缓存的任务时显示一项
        if (store != null) {
            // A task counts as locked for canBatchCache when its status is "locked" or its
            // lockState is "seqlock"; either one is enough.
            val pending = sortSpec.allTasks().filter {
                canBatchCache(it.type, it.content, it.status == "locked" || it.lockState == "seqlock")
            }
            // The row appears only with a store and at least one qualifying task; an empty filter
            // result adds nothing.
            if (pending.isNotEmpty()) {
                scope.item(key = "learn_batch_cache") { BatchCacheItem(r, store, pending) }
            }
        }

        // 顶层任务：catalogOrder 为 desc 时倒序
        val sorted = if (sortSpec.catalogOrder == "desc") sortSpec.topTasks.reversed() else sortSpec.topTasks
        scope.items(sorted, key = { it.id }) { task ->
            TaskItemContent(task, r, selectedIndex, expanded, progress, onSelect, onItemClick)
        }

        // 章节：有章节节点时先放段头和其任务，再列各单元的任务。
        chapters.forEach { chapter ->
            val hasChapterNode = chapter.chapterNode != null
            // A chapter without a node emits no header and no chapter tasks, only its unit tasks.
            chapter.chapterNode?.let { node ->
                scope.item(key = "learn_chap_${node.id}") { SectionHeaderItem(r, chapter, node) }
                val taskList = node.tasks
                scope.items(taskList, key = { it.id }) { task ->
                    IndentedTaskItemContent(task, r, selectedIndex, expanded, progress, hasChapterNode, onSelect, onItemClick)
                }
            }

            // 各单元的任务
            chapter.unitNodes.forEach { node ->
                val taskList = node.tasks
                scope.items(taskList, key = { it.id }) { task ->
                    PlainTaskItemContent(task, r, selectedIndex, expanded, progress, hasChapterNode, onSelect, onItemClick)
                }
            }
        }
    }
}
