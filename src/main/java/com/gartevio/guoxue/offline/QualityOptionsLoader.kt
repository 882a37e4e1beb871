/*
 * Drives the offline caching dialogs of a screen around one OfflineSelectionState. Callers use its
 * onRequest for a single target, which fetches quality options and then either enqueues at once or
 * sets qualityChoice. Its onBatch sets batchTargets. Each non-null field shows its dialog on the
 * next composition, and each start passes through startCacheIfAllowed, which may defer the
 * enqueue.
 */
package com.gartevio.guoxue.offline

import android.content.Context
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Checkbox
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.platform.LocalContext
import com.gartevio.guoxue.data.CatalogRepo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// Runs the action right away unless the user has to confirm it first.
internal fun startCacheIfAllowed(
    pending: OfflineSelectionState,
    onAllowed: () -> Unit,
) {
    val wifi = OfflineConfig.isWifi()
    val unmetered = OfflineEngine.isUnmetered()
    val confirmed = OfflineEngine.isCellularConfirmed()
    // The action goes to pending.request only when OfflineConfig.isWifi() is true, the engine
    // reports a metered network and no earlier confirmation is recorded; in every other case it
    // runs immediately.
    if (wifi && !unmetered && !confirmed) {
        pending.pendingStart = onAllowed
    } else {
        onAllowed()
    }
}

/**
 * Remembers the controller behind the offline cache dialogs: quality choice,
 * network confirmation and batch selection.
 */
@Composable
fun rememberOfflineCacher(meta: OfflineEngine.OfflineMeta): OfflineSelectionState {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    // The state object survives recomposition, while onRequest and onBatch are reassigned on every
    // composition so they capture the current context, scope and meta.
    val cacher = remember { OfflineSelectionState() }

    val onRequest = remember<(CacheTarget) -> Unit>(context, scope, cacher, meta) {
        { target ->
            scope.launch { loadQualityOptions(target, cacher, scope, meta, context) }
        }
    }
    cacher.onRequest = onRequest

    val onBatch = remember<(List<CacheTarget>) -> Unit>(context, cacher) {
        { targets -> cacher.batch = targets }
    }
    cacher.onBatch = onBatch

    val qualityChoice = cacher.single
    if (qualityChoice != null) {
        val target = qualityChoice.first
        val qualities = qualityChoice.second
        AlertDialog(
            onDismissRequest = { cacher.single = null },
            confirmButton = {},
            dismissButton = { QualityDialogDismissButton(cacher) },
            title = { Text("选择清晰度") },
            text = {
                Column {
                    // The dialog field is cleared before the network check, so picking a quality
                    // closes it even when a confirmation follows; the option's q code is what gets
                    // enqueued.
                    qualities.forEach { quality ->
                        TextButton(onClick = {
                            cacher.single = null
                            startCacheIfAllowed(cacher) {
                                scope.launch { OfflineEngine.enqueue(context, meta, target, quality.key) }
                            }
                        }) {
                            Text(quality.label)
                        }
                    }
                }
            },
        )
    }

    // The action is read into a local before the field is cleared, so the 继续 button can still call
    // it after pendingConfirm becomes null.
    val pendingConfirm = cacher.pendingStart
    if (pendingConfirm != null) {
        AlertDialog(
            onDismissRequest = { cacher.pendingStart = null },
            confirmButton = {
                TextButton(onClick = {
                    cacher.pendingStart = null
                    OfflineEngine.confirmCellularAccess()
                    pendingConfirm()
                }) {
                    Text("继续")
                }
            },
            dismissButton = {
                TextButton(onClick = { cacher.pendingStart = null }) {
                    Text("取消")
                }
            },
            title = { Text("提示") },
            text = { Text("当前为移动网络，是否继续缓存？") },
        )
    }

    val batchTargets = cacher.batch
    if (batchTargets != null) {
        // every target starts out selected
        val selected = remember(batchTargets) {
            // Keyed on the list, so a new batch resets every checkbox to selected, while toggles
            // survive recomposition of the same batch.
            val map = SnapshotStateMap<Int, Boolean>()
            for (target in batchTargets) {
                map[target.id] = true
            }
            map
        }
        AlertDialog(
            onDismissRequest = { cacher.batch = null },
            confirmButton = {
                TextButton(onClick = {
                    cacher.batch = null
                    val chosen = batchTargets.filter { selected[it.id] == true }
                    startCacheIfAllowed(cacher) {
                        // Only targets still checked are enqueued, each in its own coroutine and
                        // always at "sd". An all-unchecked batch still goes through the network
                        // check but enqueues nothing.
                        chosen.forEach { target ->
                            scope.launch { OfflineEngine.enqueue(context, meta, target, "sd") }
                        }
                    }
                }) {
                    Text("缓存")
                }
            },
            dismissButton = {
                TextButton(onClick = { cacher.batch = null }) {
                    Text("取消")
                }
            },
            title = { Text("批量缓存") },
            text = {
                Column {
                    batchTargets.forEach { target ->
                        Row {
                            Checkbox(
                                checked = selected[target.id] == true,
                                onCheckedChange = { selected[target.id] = it },
                            )
                            // Rows are labelled with the raw target id.
                            Text(target.id.toString())
                        }
                    }
                }
            },
        )
    }

    return cacher
}

/**
 * Loads the available video heights of a task and either starts caching right away
 * or lets the user pick between standard and high definition.
 */
private suspend fun loadQualityOptions(
    target: CacheTarget,
    cacher: OfflineSelectionState,
    scope: CoroutineScope,
    meta: OfflineEngine.OfflineMeta,
    context: Context,
) {
    var qualities: List<OfflineOption> = emptyList()
    // Only "task" targets query play URLs; any other kind keeps an empty list and is enqueued at
    // "sd" without a dialog.
    if (target.kind == "task") {
        val resp = CatalogRepo.playUrl(target.id, "").data
        val heights = (resp?.qualities ?: emptyList()).map { it.height }.filter { it > 0 }
        if (heights.isNotEmpty()) {
            val highest = heights.max()
            // standard definition: the tallest stream up to 540, else the lowest one
            val standard = heights.filter { it <= 540 }.maxOrNull() ?: heights.min()
            qualities = if (highest > standard) {
                listOf(OfflineOption("sd", "标清", standard), OfflineOption("hd", "高清", highest))
            } else {
                listOf(OfflineOption("sd", "标清", standard))
            }
        }
    }
    // Zero or one option skips the dialog, and every list built above yields "sd" here.
    if (qualities.size < 2) {
        val targetQ = qualities.firstOrNull { it.key == "sd" }?.key ?: (qualities.firstOrNull()?.key ?: "sd")
        startCacheIfAllowed(cacher) {
            scope.launch { OfflineEngine.enqueue(context, meta, target, targetQ) }
        }
    } else {
        // Two options set qualityChoice, which opens the quality dialog on the next composition.
        cacher.single = Pair(target, qualities)
    }
}
