/*
 * Emits the rows of the learn list into a LazyListScope in a fixed order. An optional batch-cache
 * row comes first, then the top-level tasks, then for each chapter its header and tasks followed
 * by its unit tasks. Every row carries a key, and lazy lists require keys to be unique across the
 * whole list, so task ids must differ across the top-level, chapter and unit groups.
 */
package com.gartevio.guoxue.ui.learn

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.gartevio.guoxue.data.CatalogNode
import com.gartevio.guoxue.data.CatalogSection
import com.gartevio.guoxue.data.CatalogTask
import com.gartevio.guoxue.data.CourseCatalog
import com.gartevio.guoxue.offline.CacheTarget
import com.gartevio.guoxue.offline.OfflineSelectionState
import com.gartevio.guoxue.ui.theme.ColorPalette
import com.gartevio.guoxue.ui.theme.DensityScale

// LazyColumn 内容：批量下载缓存项 + 各任务项 + 各 chapter 段头 + 单元任务。
internal class LearnListContent(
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

/** 可批量缓存的任务：未锁定的音视频课时，以及回放已就绪的直播课。 */
internal fun canBatchCache(type: String, content: String, locked: Boolean): Boolean =
    !locked && (type == "video" || type == "audio" || (type == "live" && content == "replay_ready"))

/** 批量缓存入口：点按后把这些任务交给批量选择对话框。 */
@Composable
private fun BatchCacheItem(r: DensityScale, store: OfflineSelectionState, pending: List<CatalogTask>) {
    Row(
        modifier = Modifier.fillMaxWidth()
            .clickable { store.onBatch?.invoke(pending.map { CacheTarget("task", it.id, it.title) }) }
            .padding(horizontal = r.dp(18), vertical = r.dp(10)),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text("批量缓存", modifier = Modifier.weight(1f), color = ColorPalette.primary, fontSize = r.sp(13.5))
        Text("${pending.size} 节可缓存", color = ColorPalette.textSecondary, fontSize = r.sp(12))
    }
}

/** 章的段头。 */
@Composable
private fun SectionHeaderItem(r: DensityScale, chapter: CatalogSection, node: CatalogNode) {
    Row(modifier = Modifier.fillMaxWidth().padding(horizontal = r.dp(18), vertical = r.dp(10)), verticalAlignment = Alignment.CenterVertically) {
        Text(node.title, modifier = Modifier.weight(1f), color = ColorPalette.ink, fontSize = r.sp(14), fontWeight = FontWeight.SemiBold)
        Text("${chapter.taskCount} 课时", color = ColorPalette.textSecondary, fontSize = r.sp(11.5))
    }
}

/** 顶层课时。 */
@Composable
private fun TaskItemContent(task: CatalogTask, r: DensityScale, selectedIndex: Int, expanded: Boolean, progress: Int, onSelect: (Int) -> Unit, onItemClick: (CatalogTask) -> Unit) =
    TaskRow(task, r, 0, task.id == selectedIndex, progress, onItemClick)

/** 章下的课时，在章段头之下缩进。 */
@Composable
private fun IndentedTaskItemContent(task: CatalogTask, r: DensityScale, selectedIndex: Int, expanded: Boolean, progress: Int, hasChapterNode: Boolean, onSelect: (Int) -> Unit, onItemClick: (CatalogTask) -> Unit) =
    TaskRow(task, r, 12, task.id == selectedIndex, progress, onItemClick)

/** 单元的课时：有章段头时缩进一级。 */
@Composable
private fun PlainTaskItemContent(task: CatalogTask, r: DensityScale, selectedIndex: Int, expanded: Boolean, progress: Int, hasChapterNode: Boolean, onSelect: (Int) -> Unit, onItemClick: (CatalogTask) -> Unit) =
    TaskRow(task, r, if (hasChapterNode) 12 else 0, task.id == selectedIndex, progress, onItemClick)

/** 一行课时：状态环、标题、未解锁标记；当前课时高亮，其进度取 [progress] 秒（负数取任务自带进度）。 */
@Composable
private fun TaskRow(task: CatalogTask, r: DensityScale, indent: Int, current: Boolean, progress: Int, onItemClick: (CatalogTask) -> Unit) {
    Row(
        modifier = Modifier.fillMaxWidth()
            .background(if (current) Color(0x14B23A2E) else Color.Transparent)
            .clickable { onItemClick(task) }
            .padding(start = r.dp(18 + indent), end = r.dp(18), top = r.dp(12), bottom = r.dp(12)),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        StateIcon(task.resolveState(if (current) progress else -1), 16.dp)
        Spacer(Modifier.width(10.dp))
        Text(
            task.title,
            modifier = Modifier.weight(1f),
            color = if (current) ColorPalette.primary else ColorPalette.ink,
            fontSize = r.sp(13.5),
            maxLines = 2,
        )
        if (task.isLocked()) showLocked()
    }
}
