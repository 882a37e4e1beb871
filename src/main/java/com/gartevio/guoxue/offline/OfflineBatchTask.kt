/*
 * Runs when batch caching is confirmed. It keeps the targets whose id is checked, leaves batch
 * mode, and passes a non-empty pick to startCacheIfAllowed wrapped in a ShareTaskAction.
 */
package com.gartevio.guoxue.offline

import android.content.Context
import androidx.compose.runtime.snapshots.SnapshotStateMap
import kotlinx.coroutines.CoroutineScope

/**
 * 批量缓存确认后的动作：收集选中目标、清除批量选择状态、触发批量下载。
 */
class OfflineBatchTask(
    private val targets: List<CacheTarget>,
    private val selection: OfflineSelectionState,
    private val checked: SnapshotStateMap<Int, Boolean>,
    private val scope: CoroutineScope,
    private val context: Context,
    private val meta: OfflineMeta,
) : () -> Unit {
    override fun invoke() {
        // Only an explicit true passes, so ids missing from checked count as unchecked.
        val selected = targets.filter { checked[it.id] == true }
        selection.batch = null
        // With nothing picked, batch mode still ends but no download is started.
        if (selected.isNotEmpty()) {
            startCacheIfAllowed(selection) { ShareTaskAction(scope, selected, context, meta, 0).invoke() }
        }
    }
}
