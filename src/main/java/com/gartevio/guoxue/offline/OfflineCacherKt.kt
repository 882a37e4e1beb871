/*
 * Turns cached offline entries and their in-memory download snapshots into the small cache control
 * shown for each task. rememberDownloadSnapshots keeps a map of snapshots keyed "task<id>".
 * cacheButton finds the non-revoked store entry with the same key and passes it, with its
 * snapshot, to getDownloadState. The resulting state picks the label, or the download icon when no
 * entry exists.
 */
@file:JvmName("OfflineCacherKt")

package com.gartevio.guoxue.offline

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.gartevio.guoxue.R
import com.gartevio.guoxue.ui.theme.ColorPalette

/**
 * Maps a cached entry and its download snapshot to the state shown in the UI.
 */
internal fun getDownloadState(entry: CacheEntry, snap: DownloadSnapshot?): CacheState {
    val revoked = entry.isRevoked
    val memoryState = snap?.state
    val stopReason = snap?.stopReason ?: 0
    val requirementsMet = OfflineEngine.downloadStatus().notMetRequirements == 0
    // Branch order settles overlaps: a revoked entry wins over everything, and a missing snapshot
    // reads as FAILED before any state code is checked.
    return when {
        revoked -> CacheState.INVALID
        memoryState == null -> CacheState.FAILED
        // snapshot states: 1 stopped, 2 downloading, 3 completed, 4 failed
        memoryState == 3 -> CacheState.DONE
        memoryState == 4 -> CacheState.FAILED
        // State 1 counts as paused only with stop reason 1. State 1 with any other reason, or an
        // unlisted code, falls through to the requirement check: with notMetRequirements 2 it
        // becomes WAITING_WIFI, with 0 it becomes QUEUED.
        memoryState == 1 && stopReason == 1 -> CacheState.PAUSED
        memoryState == 2 -> CacheState.DOWNLOADING
        !requirementsMet -> CacheState.WAITING_WIFI
        else -> CacheState.QUEUED
    }
}

@Composable
fun cacheButton(taskId: Int, snaps: Map<String, DownloadSnapshot>, onCache: () -> Unit) {
    val entries by OfflineStore.entries.collectAsState()
    val key = "task$taskId"
    val entry = entries.firstOrNull { it.key == key && !it.isRevoked }
    if (entry == null) {
        Icon(
            painter = painterResource(R.drawable.ic_offline_download),
            contentDescription = "缓存",
            modifier = Modifier.size(26.dp).clickable(onClick = onCache).padding(4.dp),
            tint = ColorPalette.iconTint(),
        )
    } else {
        val state = getDownloadState(entry, snaps[key])
        Text(when (state) {
            CacheState.DONE -> "已缓存"
            // The percent is truncated, so 99.9 shows as "99%".
            CacheState.DOWNLOADING -> "${(snaps[key]?.percent ?: 0f).toInt()}%"
            CacheState.FAILED -> "缓存失败"
            else -> "缓存中"
        }, color = if (state == CacheState.DONE) ColorPalette.teal() else ColorPalette.textSecondary(), fontSize = 11.sp)
    }
}

/**
 * Keeps the current download snapshots, keyed like the offline store entries.
 */
@Composable
fun rememberDownloadSnapshots(): Map<String, DownloadSnapshot> {
    val snaps = remember { mutableStateOf<Map<String, DownloadSnapshot>>(emptyMap()) }
    val networkState by OfflineEngine.networkState.collectAsState()
    // reload whenever the network state changes
    LaunchedEffect(networkState) {
        snaps.value = OfflineEngine.loadSnapshots()
    }
    LaunchedEffect(Unit) {
        OfflineEngine.snapshotUpdates.collect { snaps.value = it }
    }
    return snaps.value
}
