/*
 * Builds a map from download request id to a snapshot, first from the stored download index and
 * then from the current downloads.
 */
package com.gartevio.guoxue.offline

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 合并下载索引中的记录与当前下载，按下载请求 id 生成快照。
 */
internal suspend fun OfflineEngine.snapshots(): Map<String, DlSnapshot> =
    withContext(Dispatchers.IO) {
        val out = HashMap<String, DlSnapshot>()
        // 读取下载索引失败时忽略，仍继续汇总当前下载
        runCatching {
            // use closes the cursor even when iteration throws; rows read before a failure stay in
            // the map.
            downloadManager.downloadIndex.getDownloads().use { cursor ->
                while (cursor.moveToNext()) {
                    val d = cursor.download
                    // An unknown percentage can be negative, so it is clamped to 0 here and below.
                    out[d.request.id] =
                        DlSnapshot(
                            d.state,
                            d.stopReason,
                            d.percentDownloaded.coerceAtLeast(0f),
                            d.bytesDownloaded,
                        )
                }
            }
        }
        // Written after the index, so a current download replaces the indexed entry with the same
        // id.
        for (d in downloadManager.currentDownloads) {
            out[d.request.id] =
                DlSnapshot(d.state, d.stopReason, d.percentDownloaded.coerceAtLeast(0f), d.bytesDownloaded)
        }
        out
    }
