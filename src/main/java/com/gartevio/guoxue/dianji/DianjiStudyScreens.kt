/*
 * Builds three list screens for the classic-texts section: reading history, the user's notes and
 * offline downloads. Each screen keeps its own Compose state and fills it from DianjiRepository,
 * HistoryStore or DianjiOfflineCache. Each one renders through Section, which supplies the top bar
 * and a scrolling column, and draws its rows with the shared private helpers. Every tap on an
 * entry goes through openBookReader, which writes the target book, volume and piece into VState
 * before navigating to the reader. Timestamps arrive in seconds and become text through
 * formatTime.
 */
package com.gartevio.guoxue.dianji

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.gartevio.guoxue.ui.nav.NavActions
import com.gartevio.guoxue.ui.nav.NavDestination
import com.gartevio.guoxue.ui.theme.ColorPalette
import com.gartevio.guoxue.ui.theme.NumberFont
import com.gartevio.guoxue.ui.theme.TitleFont
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.launch

// ====================================================================================
// 典籍 · 阅读记录 / 批注 / 离线 列表页
// ====================================================================================

@Composable
fun DianjiHistoryScreen(nav: NavActions) {
    // The repository is wrapped in remember, so recomposition keeps one instance while this screen
    // stays in composition.
    val repo = remember { DianjiRepository() }
    // null 表示尚未加载完成
    var rows by remember { mutableStateOf<List<DjProgress>?>(null) }
    // Keyed on Unit, so the load runs once when the screen enters composition and never again on
    // recomposition.
    LaunchedEffect(Unit) {
        // A reply without data falls back to an empty list, so the merge with the local and hidden
        // entries still runs and rows leaves null.
        val list = repo.readingHistory(100).data?.list ?: emptyList()
        rows = HistoryStore.merge(HistoryStore.local, list, HistoryStore.hidden)
    }
    Section("阅读记录", nav) {
        val list = rows
        // The count badge is filled only when rows exist; while loading (null) or when empty it is
        // blank.
        SectionHeader("近 30 天", if (!list.isNullOrEmpty()) "${list.size} 部" else "")
        if (list == null) HintText("加载中…")
        else if (list.isEmpty()) HintText("近 30 天没有阅读记录")
        else DividedList(list) { row ->
            BookRow(row.bookTitle, row.pieceTitle, formatTime(row.readAt),
                onClick = { openBookReader(row.bookId, row.volumeId, row.pieceId, nav, bookTitle = row.bookTitle) })
        }
    }
}

// 批注 = 全量批注,分页加载
@Composable
fun DianjiNotesScreen(nav: NavActions) {
    val repo = remember { DianjiRepository() }
    var notes by remember { mutableStateOf<List<NoteRecord>>(emptyList()) }
    var total by remember { mutableStateOf(0) }
    var loading by remember { mutableStateOf(true) }
    var page by remember { mutableStateOf(1) }
    var err by remember { mutableStateOf("") }
    var retry by remember { mutableStateOf(0) }
    // Re-runs whenever page changes, so the load-more link drives paging just by incrementing
    // page.
    LaunchedEffect(page, retry) {
        loading = true
        val resp = repo.notes(page)
        if (resp.isSuccess) {
            // A successful reply without data is treated as an empty page whose total is 0.
            val datac = resp.data ?: NotePage()
            // 翻页时与已加载的批注合并,按 id 去重
            notes = if (page == 1) datac.list else (notes + datac.list).distinctBy { it.id }
            // total is the server's count of all notes and decides whether the load-more link is
            // shown.
            total = datac.total
            err = ""
        } else err = if (resp.code == 401) "登录后可查看批注" else resp.msg
        // loading is cleared on both branches; on failure, notes already loaded stay on screen,
        // and the error text appears only when the list is empty.
        loading = false
    }
    Section("我的批注", nav) {
        SectionHeader("全部批注", if (total > 0) "$total 条" else "")
        if (notes.isEmpty() && loading) HintText("加载中…")
        else if (notes.isEmpty() && err.isNotBlank()) HintText(err)
        else if (notes.isEmpty()) HintText("还没有批注。阅读时长按一句,即可写批注。")
        for (n in notes) NoteItem(n) {
            openBookReader(n.bookId, n.volumeId, n.pieceId, nav, bookTitle = n.bookTitle)
        }
        // Shown only while fewer notes are loaded than total. For example, with total 45 and 20
        // loaded the link shows, and once later pages bring the count to 45 it disappears. The
        // click is disabled during a load, so the page cannot be bumped again while the current
        // request is running.
        if (notes.isNotEmpty() && notes.size < total)
            Text(if (loading) "加载中…" else "加载更多", color = ColorPalette.textSecondary, fontSize = 12.5.sp,
                modifier = Modifier.fillMaxWidth().padding(top = 14.dp).clickable(enabled = !loading) {
                    if (err.isNotBlank()) retry += 1 else page += 1
                }
                    .padding(10.dp))
    }
}

// 离线 = 已下载:离线典籍列表 + 长按删除确认。
@Composable
fun DianjiOfflineScreen(nav: NavActions) {
    val repo = remember { DianjiRepository() }
    val scope = rememberCoroutineScope()
    // Filled from the offline cache on first composition only; after that it is re-read only after
    // each deletion.
    var list by remember { mutableStateOf(DianjiOfflineCache.listMetas()) }
    // Non-null while the delete confirmation is open; it holds the entry that was long-pressed.
    var confirmDel by remember { mutableStateOf<OfflineMeta?>(null) }
    var toast by remember { mutableStateOf("") }

    // A Box, so the toast is layered over the section content.
    Box(modifier = Modifier.fillMaxSize()) {
        Section("离线典籍", nav) {
            SectionHeader("已下载", if (list.isNotEmpty()) "${list.size} 部" else "",
                trailing = if (list.isNotEmpty()) "长按可删除" else null)
            // A tap on an offline entry passes 0 for both piece and segment to openBookReader, and
            // a long press stores the entry in confirmDel to open the dialog.
            if (list.isEmpty()) HintText("还没有离线典籍。在书的目录页点「下载离线」,无网时也能阅读正文。")
            else DividedList(list) { m ->
                BookRow(m.title, m.author, formatTime(m.savedAt),
                    onClick = { openBookReader(m.bookId, 0, 0, nav, m.title) },
                    onLongClick = { confirmDel = m })
            }
        }
        confirmDel?.let { m ->
            AlertDialog(onDismissRequest = { confirmDel = null },
                confirmButton = {
                    Text("删除", color = ColorPalette.primary, fontSize = 14.sp, fontWeight = FontWeight.SemiBold,
                        modifier = Modifier.clickable {
                            // The dialog closes before the delete starts; m is already captured by
                            // let, so the coroutine still knows which book to delete.
                            confirmDel = null
                            scope.launch {
                                repo.deleteOfflineBook(m.bookId)
                                // The list is re-read from the cache after the delete instead of
                                // dropping the item locally, so it shows what the cache returns.
                                list = DianjiOfflineCache.listMetas()
                                toast = "已删除"
                            }
                        }.padding(8.dp))
                },
                dismissButton = {
                    Text("取消", color = ColorPalette.textSecondary, fontSize = 14.sp,
                        modifier = Modifier.clickable { confirmDel = null }.padding(8.dp))
                },
                title = {
                    Text("删除离线《${m.title}》?", color = ColorPalette.ink, fontSize = 16.sp,
                        fontWeight = FontWeight.SemiBold)
                },
                text = { Text("删除后需重新下载才能离线阅读。", color = ColorPalette.textSecondary, fontSize = 13.sp) },
                containerColor = ColorPalette.card)
        }
        // Receives the current message and a callback that clears it, so the same text can show
        // again after the next delete.
        DjToast(toast) { toast = "" }
    }
}

// ---- 共用组件 ----

@Composable
private fun <T> DividedList(list: List<T>, content: @Composable (T) -> Unit) {
    // All rows share one rounded card with the card background.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 6.dp)
            .clip(RoundedCornerShape(16.dp))
            .background(ColorPalette.card)
    ) {
        // A 1dp line is drawn before every item except the first, so n items get n-1 separators.
        list.forEachIndexed { i, item ->
            if (i > 0) Box(Modifier
                .fillMaxWidth()
                .height(1.dp)
                .background(ColorPalette.line))
            content(item)
        }
    }
}

/**
 * Weak-coloured hint for the loading, empty and error states, set 20dp below what precedes it.
 */
@Composable
private fun HintText(text: String) = Text(
    text, color = ColorPalette.textWeak, fontSize = 12.5.sp,
    modifier = Modifier.padding(top = 20.dp))

// 书目行:左侧取书名首字的渐变封面,中间书名与副标题,右侧附加信息
@OptIn(ExperimentalFoundationApi::class)
@Composable
private fun BookRow(title: String, sub: String, meta: String, onClick: () -> Unit, onLongClick: (() -> Unit)? = null) {
    // combinedClickable with a null onLongClick leaves long press unhandled, so only rows given a
    // handler, as on the offline screen, react to it.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .combinedClickable(onLongClick = onLongClick, onClick = onClick)
            .padding(horizontal = 13.dp, vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The cover colours come as a pair derived from the title and are drawn top to bottom as a
        // gradient.
        val cover = pickGradient(title)
        Box(
            modifier = Modifier
                .size(34.dp, 46.dp)
                .clip(RoundedCornerShape(5.dp))
                .background(Brush.verticalGradient(listOf(cover.first, cover.second))),
            contentAlignment = Alignment.Center
        ) {
            // Shows the first character of the title; an empty title leaves the cover blank.
            Text(
                title.take(1), color = Color.White, fontSize = 15.sp,
                fontWeight = FontWeight.Bold, fontFamily = TitleFont
            )
        }
        // weight(1f) gives this column all the width left after the cover and the meta text, so a
        // long title ellipsizes instead of pushing the meta text out.
        Column(modifier = Modifier.padding(start = 12.dp).weight(1f)) {
            Text(
                title,
                color = ColorPalette.ink,
                fontSize = 14.sp,
                fontWeight = FontWeight.Medium,
                fontFamily = TitleFont,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis
            )
            // The subtitle line is dropped when blank, so the title then sits alone beside the
            // cover.
            if (sub.isNotBlank())
                Text(
                    sub, modifier = Modifier.padding(top = 3.dp), color = ColorPalette.textSecondary,
                    fontSize = 11.sp, maxLines = 1, overflow = TextOverflow.Ellipsis
                )
        }
        Text(
            meta, modifier = Modifier.padding(start = 8.dp), color = ColorPalette.textWeak,
            fontSize = 10.5.sp, fontFamily = NumberFont
        )
    }
}

/**
 * Card for one note: the quoted text in up to three lines, the optional label, a divider, then the
 * source and time in a footer.
 */
@Composable
private fun NoteItem(n: NoteRecord, onClick: () -> Unit) {
    // drawBehind comes after clip and before the inner padding, so the 3dp accent bar runs the
    // card's full height along its left edge and is clipped by the rounded corners.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 10.dp)
            .clip(RoundedCornerShape(13.dp))
            .background(ColorPalette.card)
            .drawBehind { drawRect(ColorPalette.accent, size = Size(3.dp.toPx(), size.height)) }
            .clickable(onClick = onClick)
            .padding(horizontal = 13.dp, vertical = 12.dp)
    ) {
        Text(
            n.text,
            color = ColorPalette.ink,
            fontSize = 13.sp,
            fontFamily = TitleFont,
            lineHeight = 23.4.sp,
            maxLines = 3,
            overflow = TextOverflow.Ellipsis
        )
        if (n.label.isNotBlank()) Text(
            n.label,
            modifier = Modifier.padding(top = 8.dp),
            color = ColorPalette.noteText,
            fontSize = 12.5.sp,
            lineHeight = 21.3.sp
        )
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 9.dp)
                .height(1.dp)
                .background(ColorPalette.line)
        )
        Row(
            modifier = Modifier.fillMaxWidth().padding(top = 9.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Joins the title and each sub entry with " · "; for example, title A with sub [B, C]
            // becomes "A · B · C".
            Text(
                n.title + n.sub.joinToString("") { " · $it" },
                modifier = Modifier.weight(1f),
                color = ColorPalette.accent, fontSize = 10.5.sp, fontWeight = FontWeight.Medium,
                maxLines = 1, overflow = TextOverflow.Ellipsis
            )
            // 优先显示更新时间,没有时用创建时间
            Text(
                formatTime(n.updatedAt.takeIf { it > 0L } ?: n.createdAt),
                color = ColorPalette.textSecondary, fontSize = 10.5.sp, fontFamily = NumberFont
            )
        }
    }
}

/**
 * Shared frame: a top bar whose back action is nav.back, above a vertically scrolling column with
 * 16dp side padding and 24dp bottom padding.
 */
@Composable
private fun Section(title: String, nav: NavActions, content: @Composable () -> Unit) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(ColorPalette.page)
    ) {
        TitleBlock(title, null, nav.back, null, null)
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
                .padding(horizontal = 16.dp)
                .padding(bottom = 24.dp)
        ) {
            content()
        }
    }
}

// 秒级时间戳 → 日期文本;非正值返回空串
private fun formatTime(l: Long): String {
    // Seconds are multiplied by 1000 because Date takes milliseconds; the formatter uses the
    // device's default time zone.
    return if (l <= 0) ""
    else SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(Date(l * 1000))
}
