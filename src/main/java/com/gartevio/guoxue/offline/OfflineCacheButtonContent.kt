/*
 * Shows the confirm button for batch caching. Its onClick is an OfflineBatchTask, which is itself
 * a function, so a click runs the filtering, batch exit and download steps that class performs.
 */
package com.gartevio.guoxue.offline

import android.content.Context
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateMap
import kotlinx.coroutines.CoroutineScope

/** 批量缓存确认按钮。 */
class OfflineCacheButtonContent(
    private val targets: List<CacheTarget>,
    private val checked: SnapshotStateMap<Int, Boolean>,
    private val selection: OfflineSelectionState,
    private val scope: CoroutineScope,
    private val meta: OfflineMeta,
    private val context: Context,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        Button(
            onClick = remember(targets, checked, selection, scope, meta, context) {
                OfflineBatchTask(targets, selection, checked, scope, context, meta)
            },
        ) { Text("确认缓存") }
    }
}
