/*
 * Shows the user's offline cache list, lets them pause, resume or delete each download, and opens
 * finished items for playback. OfflineCacheScreen reads entries from OfflineStore and per-key
 * download snapshots, and polls OfflineEngine for storage figures. For each entry it works out a
 * download status and a license status, and passes both to CacheItemCard. The card only renders
 * those values and reports taps back through callbacks. Deleting goes through a confirmation
 * dialog held in screen state, and only the dialog's confirm button removes the entry from
 * OfflineStore.
 */
package com.gartevio.guoxue.offline

import android.widget.Toast
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.gartevio.guoxue.net.AuthStore
import com.gartevio.guoxue.ui.nav.NavActions
import com.gartevio.guoxue.ui.nav.NavDestination
import com.gartevio.guoxue.ui.study.StudyItemCard
import com.gartevio.guoxue.ui.study.StudyStatusBar
import com.gartevio.guoxue.ui.study.StudyTopBar
import com.gartevio.guoxue.ui.theme.ColorPalette
import kotlinx.coroutines.delay
import com.gartevio.guoxue.dianji.OfflineCatalogUtils.formatSize as formatBytes

/**
 * 我的缓存页。
 *
 * - 顶部用量条:已用 / 手机剩余 空间,以及「仅 Wi-Fi 下缓存」开关
 * - 按 groupKey + groupTitle 分组,组名为空时显示「其他」
 * - 每条:标题 + 当前状态 + 信息行 + 操作 (暂停/继续/删除),点击卡片播放
 */
@Composable
fun OfflineCacheScreen(nav: NavActions) {
    StudyStatusBar()
    val context = LocalContext.current
    // Collected as state, so any change in OfflineStore recomposes the screen and rebuilds the
    // grouped list below.
    val entries by OfflineStore.entries.collectAsState()
    // A map keyed by entry key; an entry with no snapshot yields null, which later code treats as
    // zero progress.
    val snaps = rememberDownloadSnapshots()
    var used by remember { mutableStateOf(0L) }
    var free by remember { mutableStateOf(0L) }
    // Read from OfflineConfig only once per composition; after that, the switch keeps this local
    // value and the stored config in step.
    var wifiOnly by remember { mutableStateOf(OfflineConfig.isWifiOnly()) }
    var confirmDelete by remember { mutableStateOf<OfflineEntry?>(null) }
    // Read again on every recomposition and passed to the license check for each row.
    val uid = AuthStore.getUid()

    // Keyed on Unit, so the engine is started once when the screen enters composition, not on
    // every recomposition.
    LaunchedEffect(Unit) { OfflineEngine.start() }

    // 容量刷新:每 2 秒轮询一次
    LaunchedEffect(Unit) {
        while (true) {
            // A failure reading the cache size shows as 0 rather than ending the loop; freeBytes
            // is not wrapped in the same way.
            val u = runCatching { OfflineEngine.cache.cacheSpace }.getOrDefault(0L)
            used = u
            free = OfflineEngine.freeBytes()
            // The coroutine is cancelled at this suspension point when the screen leaves
            // composition, which is what ends the endless loop.
            delay(2000)
        }
    }

    Column(Modifier.fillMaxSize().background(ColorPalette.background)) {
        StudyTopBar("我的缓存", "离线也能看 · 每 30 天联网验证一次", "藏", nav, 18)

        // 用量条
        Row(
            modifier = Modifier.fillMaxWidth().background(ColorPalette.surface)
                .padding(horizontal = 18.dp, vertical = 12.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Column(Modifier.weight(1f)) {
                Text("已用 ${formatBytes(used)} · 手机剩余 ${formatBytes(free)}",
                     color = ColorPalette.textSecondary, fontSize = 13.sp)
                Spacer(Modifier.height(3.dp))
                Text("仅 Wi-Fi 下缓存", color = ColorPalette.textHint, fontSize = 12.sp)
            }
            Switch(
                checked = wifiOnly,
                onCheckedChange = {
                    wifiOnly = it
                    OfflineConfig.setWifiOnly(it)
                },
                colors = SwitchDefaults.colors(checkedTrackColor = ColorPalette.accent),
            )
        }

        // 列表
        if (entries.isEmpty()) {
            StudyItemCard(
                "藏", "还没有缓存",
                "在课程目录点课时右侧的下载图标,\n或播放页「更多 → 缓存」",
                "返回", { nav.onBack() },
                modifier = Modifier.padding(top = 40.dp),
            )
        } else {
            // Sorting before groupBy matters because groupBy keeps the order in which keys first
            // appear. For example, A(300, x), B(200, y), C(100, x) gives group x = [A, C] followed
            // by group y = [B]. Groups are therefore ordered by their newest entry, and items run
            // newest first.
            val grouped = entries.sortedByDescending { it.createdAt }
                .groupBy { it.groupKey to it.groupTitle }
            LazyColumn(
                modifier = Modifier.weight(1f).fillMaxWidth(),
                contentPadding = PaddingValues(
                    horizontal = 16.dp, vertical = 12.dp,
                ),
                verticalArrangement = Arrangement.spacedBy(8.dp),
            ) {
                for ((g, items) in grouped) {
                    // Headers and rows share one LazyColumn key space, so this pair string and
                    // each entry key must all be distinct, or Compose rejects the duplicate key.
                    item(key = "${g.first}|${g.second}") {
                        Text(
                            text = g.second.ifBlank { "其他" },
                            color = ColorPalette.textPrimary,
                            fontSize = 13.sp,
                            fontWeight = FontWeight.SemiBold,
                            modifier = Modifier.padding(top = 6.dp, bottom = 2.dp),
                        )
                    }
                    items(items, key = { it.key }) { e ->
                        val snap = snaps[e.key]
                        val status = getDownloadState(e, snap)
                        // The current time is passed in seconds, and the check is recomputed on
                        // every recomposition of the row.
                        val lic = CacheLicenseChecker.validate(e.license, uid, System.currentTimeMillis() / 1000)
                        CacheItemCard(
                            entry = e,
                            snap = snap,
                            status = status,
                            lic = lic,
                            onOpen = {
                                when {
                                    status == DownloadStatus.INVALID ->
                                        Toast.makeText(context, "已无观看权限,缓存已失效", Toast.LENGTH_SHORT).show()
                                    status != DownloadStatus.DONE ->
                                        Toast.makeText(context, "还没缓存完", Toast.LENGTH_SHORT).show()
                                    lic != LicenseStatus.OK ->
                                        Toast.makeText(context, CacheLicenseChecker.statusMessage(lic), Toast.LENGTH_LONG).show()
                                    else -> nav.onOpen(NavDestination.OfflinePlay(e.key))
                                }
                            },
                            onToggle = {
                                if (DownloadStates.isActive(status)) {
                                    // Statuses that are neither active nor PAUSED or FAILED fall
                                    // through both branches, so the tap does nothing.
                                    OfflineEngine.tasks.setState(1, e.key)
                                } else if (status == DownloadStatus.PAUSED ||
                                           status == DownloadStatus.FAILED) {
                                    // The current snapshot, which may be null, is passed along
                                    // with the key.
                                    OfflineEngine.resume(e.key, snap)
                                }
                            },
                            onDelete = { confirmDelete = e },
                        )
                    }
                }
            }
        }
    }

    // A non-null value means the dialog is showing; both buttons and a dismiss reset it to null,
    // but only confirm removes the entry.
    confirmDelete?.let { e ->
        AlertDialog(
            onDismissRequest = { confirmDelete = null },
            confirmButton = {
                Button(onClick = {
                    confirmDelete = null
                    OfflineEngine.delete(e.key)
                }) { Text("删除") }
            },
            dismissButton = {
                Button(onClick = { confirmDelete = null }) { Text("取消") }
            },
            title = { Text("删除缓存?", fontWeight = FontWeight.Bold) },
            text  = { Text("删除「${e.itemTitle}」的本地缓存?", fontSize = 14.sp) },
        )
    }
}

/**
 * Renders one cache row from values the caller has already resolved: a title with status text, a
 * meta line with actions, and a progress bar while downloading or paused. It decides nothing about
 * the download itself; taps go back through onOpen, onToggle and onDelete.
 */
@Composable
fun CacheItemCard(
    entry: OfflineEntry,
    snap: DownloadSnapshot?,
    status: DownloadStatus,
    lic: LicenseStatus,
    onOpen: () -> Unit,
    onToggle: () -> Unit,
    onDelete: () -> Unit,
) {
    Column(
        Modifier.fillMaxWidth()
            .clip(RoundedCornerShape(10.dp))
            .background(ColorPalette.surface)
            .border(1.dp, Color(0xFFE6DDCC), RoundedCornerShape(10.dp))
            .clickable(onClick = onOpen)
            .padding(horizontal = 14.dp, vertical = 12.dp),
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text(
                entry.itemTitle,
                Modifier.weight(1f),
                color = ColorPalette.textPrimary,
                fontSize = 14.sp,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )
            Spacer(Modifier.width(8.dp))
            // 已完成但授权不可用时优先提示授权状态
            val statusText = if (status == DownloadStatus.DONE && lic == LicenseStatus.EXPIRED) {
                "需联网验证"
            } else if (status == DownloadStatus.DONE && lic == LicenseStatus.WRONG_ACCOUNT) {
                "其他账号"
            } else {
                val percent = snap?.percent ?: 0f
                when (status) {
                    DownloadStatus.QUEUED -> "排队中"
                    // Clamped, then truncated: a snapshot at 57.9 shows 57%, and a missing
                    // snapshot shows 0%.
                    DownloadStatus.DOWNLOADING -> "下载中 ${percent.coerceIn(0f, 100f).toInt()}%"
                    DownloadStatus.PAUSED -> "已暂停"
                    DownloadStatus.WAITING_WIFI -> "等待 Wi-Fi"
                    DownloadStatus.DONE -> "已完成"
                    DownloadStatus.INVALID -> "已失效"
                    DownloadStatus.FAILED -> "失败，点击重试"
                }
            }
            val statusColor = when (status) {
                DownloadStatus.DONE ->
                    if (lic == LicenseStatus.OK) ColorPalette.success else ColorPalette.warning
                DownloadStatus.INVALID, DownloadStatus.FAILED -> ColorPalette.accent
                else -> ColorPalette.textMuted
            }
            Text(statusText, color = statusColor, fontSize = 12.sp)
        }
        Spacer(Modifier.height(5.dp))
        Row(verticalAlignment = Alignment.CenterVertically) {
            // A finished download with positive downloaded bytes shows the real size on disk;
            // otherwise the entry's declared total is used. The condition already rules out a null
            // snap, because null defaults to 0 and fails the check.
            val size = if (status == DownloadStatus.DONE && (snap?.bytesDownloaded ?: 0L) > 0L) {
                snap!!.bytesDownloaded
            } else {
                entry.totalBytes
            }
            val extra = entry.subtitle
            // Blank or absent parts are dropped before joining, so the line may be empty and never
            // has a stray separator.
            val meta = listOfNotNull(
                if (extra.isBlank()) null else extra,
                if (size > 0L) formatBytes(size) else null,
                if (entry.hasChatReplay) "含聊天回放" else null,
            ).joinToString(" · ")
            Text(meta, Modifier.weight(1f), color = ColorPalette.textHint, fontSize = 11.5.sp)
            // Shown for exactly the statuses that onToggle acts on, so every visible button does
            // something.
            if (DownloadStates.isActive(status) ||
                status == DownloadStatus.PAUSED || status == DownloadStatus.FAILED) {
                Text(
                    if (DownloadStates.isActive(status)) "暂停" else "继续",
                    Modifier.clickable(onClick = onToggle).padding(horizontal = 8.dp, vertical = 2.dp),
                    color = ColorPalette.primary,
                    fontSize = 12.sp,
                )
            }
            Text(
                "删除",
                Modifier.clickable(onClick = onDelete).padding(start = 8.dp, top = 2.dp, bottom = 2.dp),
                color = ColorPalette.textMuted,
                fontSize = 12.sp,
            )
        }
        if (status == DownloadStatus.DOWNLOADING || status == DownloadStatus.PAUSED) {
            Spacer(Modifier.height(7.dp))
            Box(Modifier.fillMaxWidth()) {
                LinearProgressIndicator(
                    progress = { (snap?.percent ?: 0f) / 100f },
                    modifier = Modifier.fillMaxWidth().height(3.dp),
                    color = ColorPalette.accent,
                    trackColor = Color(0xFFEDE6D7),
                )
            }
        }
    }
}
