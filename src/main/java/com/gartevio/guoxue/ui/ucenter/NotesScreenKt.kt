/*
 * Renders a two-pane notes screen. NotesScreen sizes the sidebar from the current pane width,
 * picks which note to show, and hands a list pane and a detail pane to NavScaffold. The caller
 * owns notes, loading and selectedId, and every user action goes back out through a callback:
 * back, new note, select, edit and delete. The only state kept here is the detail pane's scroll
 * position. The list pane shows a spinner, an empty message or keyed cards. The detail pane shows
 * one note with font-level scaling, and both panes print the date from formatDate.
 */
@file:JvmName("NotesScreenKt")

package com.gartevio.guoxue.ui.ucenter

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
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
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.gartevio.guoxue.data.NoteItem
import com.gartevio.guoxue.ui.common.FontSizeSettings
import com.gartevio.guoxue.ui.common.gxHoverFillEnabled
import com.gartevio.guoxue.ui.nav.NavActions
import com.gartevio.guoxue.ui.nav.NavScaffold
import com.gartevio.guoxue.ui.nav.LayoutMetrics
import com.gartevio.guoxue.ui.theme.AppTypography
import com.gartevio.guoxue.ui.theme.ColorPalette
import com.gartevio.guoxue.ui.theme.LocalGxPaneSizeDp
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * 笔记屏 — 分栏布局：
 * sidebar = 顶栏（‹ 我的笔记 ＋ 写笔记）+ 搜索框 + 笔记列表；
 * main = 选中笔记的详情。
 */
@Composable
fun NotesScreen(
    nav: NavActions,
    notes: List<NoteItem>,
    loading: Boolean,
    selectedId: Int?,
    onSelect: (Int) -> Unit,
    onNewNote: () -> Unit,
    onEdit: (NoteItem) -> Unit,
    onDelete: (NoteItem) -> Unit,
) {
    // 窗格宽度未知时按 1366 计算侧栏宽度
    val paneSize = LocalGxPaneSizeDp.current
    // The pane width in dp comes from LocalGxPaneSizeDp, and the layout metrics' list width for it
    // is passed straight to NavScaffold as the list pane width.
    val sidebarWidth = LayoutMetrics.forWidth(paneSize?.width ?: 1366).list.dp
    // 详情区显示选中的笔记，未选中时显示第一条
    val detailNote = notes.firstOrNull { selectedId != null && it.id == selectedId } ?: notes.firstOrNull()
    // detailNote falls back to the first note whenever selectedId is null or names a note that is
    // no longer in the list, for example after a delete, so the detail pane is empty only when
    // notes is empty.
    NavScaffold(
        sidebarWidth,
        list = { showNoteList(nav, notes, loading, selectedId, onSelect, onNewNote) },
        detail = { showNoteDetail(detailNote, loading, onEdit, onDelete) },
    )
}

/** 笔记列表面板：顶栏（返回 ＋ 我的笔记 ＋ 写笔记）＋ 搜索框 ＋ 卡片列表（加载 / 空 / 列表）。 */
@Composable
fun showNoteList(
    nav: NavActions,
    notes: List<NoteItem>,
    loading: Boolean,
    selectedId: Int?,
    onSelect: (Int) -> Unit,
    onNewNote: () -> Unit,
) {
    // A fixed header and the search box sit above a list area that fills whatever height is left.
    Column(Modifier.fillMaxSize().background(ColorPalette.card)) {
        // —— 顶栏：‹ 我的笔记 … 写笔记 ——
        Row(
            Modifier.fillMaxWidth().padding(horizontal = 18.dp).padding(top = 16.dp, bottom = 12.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Only the arrow glyph itself is a tap target, and tapping it calls nav.onBack().
            Text(
                "‹", Modifier.clickable { nav.onBack() }, color = Color(0xFF3A352D),
                fontSize = 22.sp,
            )
            Spacer(Modifier.width(12.dp))
            Text("我的笔记", color = ColorPalette.ink, fontSize = 20.sp, fontWeight = FontWeight.Black, fontFamily = AppTypography.serifFamily)
            // The weighted spacer pushes 写笔记 to the right edge whatever width the sidebar gets.
            Spacer(Modifier.weight(1f))
            Text("写笔记", Modifier.clickable(onClick = onNewNote), color = ColorPalette.primary, fontSize = 12.5.sp)
        }

        // —— 搜索框（仅显示占位文字） ——
        Box(
            Modifier.fillMaxWidth().padding(horizontal = 18.dp).padding(bottom = 14.dp).height(40.dp)
                .clip(RoundedCornerShape(20.dp))
                .background(ColorPalette.page)
                .border(1.dp, Color(0xFFE6DDCC), RoundedCornerShape(20.dp))
                .padding(horizontal = 16.dp),
            contentAlignment = Alignment.CenterStart,
        ) {
            // The notes below are shown exactly as passed in, and nothing in this pane filters
            // them.
            Text("搜索笔记内容", color = Color(0xFFC2B8A4), fontSize = 13.sp)
        }

        // —— 列表 ——
        when {
            // loading is checked first, so during a refresh that still holds old notes only the
            // spinner shows, not the stale cards.
            loading -> Box(
                Modifier.fillMaxSize(),
                contentAlignment = Alignment.Center,
            ) { CircularProgressIndicator(color = ColorPalette.primary) }
            // The empty message is reached only when loading is false and the list has no notes.
            notes.isEmpty() -> Box(
                Modifier.fillMaxSize(),
                contentAlignment = Alignment.Center,
            ) {
                Column(horizontalAlignment = Alignment.CenterHorizontally) {
                    Text("还没有笔记", fontSize = 14.sp, fontWeight = FontWeight.SemiBold, fontFamily = AppTypography.serifFamily, color = ColorPalette.ink)
                    Spacer(Modifier.height(6.dp))
                    Text(
                        "学习时随手记，重点不再丢",
                        color = ColorPalette.textSecondary,
                        fontSize = 12.sp,
                    )
                }
            }
            else -> LazyColumn(
                modifier = Modifier.fillMaxSize(),
                contentPadding = PaddingValues(start = 18.dp, end = 18.dp, bottom = 18.dp),
            ) {
                // Keying items by note.id keeps each card's identity across reorders. Ids must be
                // unique within notes, because LazyColumn rejects duplicate keys.
                items(notes, key = { note -> note.id }) { note ->
                    showNoteItem(
                        note = note,
                        selected = selectedId != null && note.id == selectedId,
                        onClick = { onSelect(note.id) },
                    )
                }
            }
        }
    }
}

/** 笔记列表项卡片。 */
@Composable
fun showNoteItem(note: NoteItem, selected: Boolean, onClick: () -> Unit) {
    // Selection changes both the fill and the border of a card. Hover fill is turned off for the
    // selected card so its selected background stays visible.
    val bg = if (selected) ColorPalette.primarySoft else Color.Transparent
    val border = if (selected) Color(0xFFE3CFC0) else Color.Transparent
    // Modifier order matters here. The bottom padding comes before clip, so the gap between cards
    // lies outside the rounded shape. clickable comes before the final 13.dp padding, so taps on
    // the inner padding also select the card.
    Column(
        Modifier.fillMaxWidth()
            .padding(bottom = 6.dp)
            .clip(RoundedCornerShape(12.dp))
            .background(bg)
            .border(1.dp, border, RoundedCornerShape(12.dp))
            .gxHoverFillEnabled(!selected)
            .clickable(onClick = onClick)
            .padding(13.dp),
    ) {
        Row(
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // A blank task title falls back to 笔记. weight(1f) lets the title shrink and ellipsize,
            // so the date on its right keeps its full width.
            Text(
                note.taskTitle.ifBlank { "笔记" },
                Modifier.weight(1f),
                color = if (selected) ColorPalette.primary else ColorPalette.ink,
                fontSize = 12.sp,
                fontWeight = if (selected) FontWeight.Bold else FontWeight.SemiBold,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
            )
            Text(formatDate(note), color = ColorPalette.textWeak, fontSize = 11.sp)
        }
        Spacer(Modifier.height(7.dp))
        // The preview of the content is cut to two lines with an ellipsis.
        Text(
            note.content,
            color = ColorPalette.textSecondary,
            fontSize = 12.5.sp,
            maxLines = 2,
            overflow = TextOverflow.Ellipsis,
        )
    }
}

/**
 * Shows one note in full: a card-coloured header row with title, date, and 编辑 and 删除 actions, then
 * a divider, then the content in a scrollable column sized by the user's font level. If note is
 * null it shows a centered spinner or a hint instead.
 */
@Composable
fun showNoteDetail(
    note: NoteItem?,
    loading: Boolean,
    onEdit: (NoteItem) -> Unit,
    onDelete: (NoteItem) -> Unit,
) {
    val context = LocalContext.current
    // With no note, loading decides between the spinner and the hint. Because NotesScreen supplies
    // a fallback note, note is null here only when the list is empty.
    if (note == null) {
        Box(
            Modifier.fillMaxSize().background(ColorPalette.page),
            contentAlignment = Alignment.Center,
        ) {
            if (loading) CircularProgressIndicator(color = ColorPalette.primary)
            else Text("选择左侧笔记查看详情", fontSize = 13.sp, color = ColorPalette.textSecondary)
        }
        // The early return keeps the header and body below from ever touching a null note.
        return
    }
    Column(
        Modifier.fillMaxSize().background(ColorPalette.page),
    ) {
        // header row: title, date, 编辑 / 删除
        Row(
            Modifier.fillMaxWidth().height(64.dp).background(ColorPalette.card).padding(horizontal = 32.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                note.taskTitle.ifBlank { "笔记" },
                fontSize = 17.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = AppTypography.serifFamily,
                color = ColorPalette.ink,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
            )
            Spacer(Modifier.weight(1f))
            Text(formatDate(note), fontSize = 12.5.sp, color = ColorPalette.textSecondary)
            Spacer(Modifier.width(18.dp))
            // Edit and delete hand back the note currently displayed, which may be the fallback
            // first note rather than one the user selected.
            Text("编辑", Modifier.clickable { onEdit(note) }, color = ColorPalette.primary, fontSize = 13.sp)
            Spacer(Modifier.width(18.dp))
            Text("删除", Modifier.clickable { onDelete(note) }, color = ColorPalette.textWeak, fontSize = 13.sp)
        }
        // A 1.dp box in the line colour acts as the divider between the header and the body.
        Box(Modifier.fillMaxWidth().height(1.dp).background(ColorPalette.line))
        // Text size and line height go through the same scaleByFontLevel call with the current
        // Context, so the spacing follows the font level together with the text. Both results are
        // floats that are turned into sp below.
        val body = FontSizeSettings.scaleByFontLevel(context, 14.5f)
        val lineH = FontSizeSettings.scaleByFontLevel(context, 24f)
        // The vertical scroll lets long content move under the fixed header. The 28.dp padding is
        // applied inside the scrolled area.
        Column(
            Modifier.fillMaxSize()
                .verticalScroll(rememberScrollState())
                .padding(28.dp),
        ) {
            Text(note.content, fontSize = body.sp, color = ColorPalette.ink, lineHeight = lineH.sp)
        }
    }
}

/**
 * The date prefers updatedTime when it is positive and otherwise uses createdTime. Both are
 * seconds, multiplied by 1000 to get the milliseconds that Date expects; for example, updatedTime
 * 0 and createdTime 90 give Date(90000). When both are zero or negative the result is an empty
 * string, so both panes show no date text.
 */
private val noteDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA)

fun formatDate(note: NoteItem): String {
    val sec = if (note.updatedTime > 0L) note.updatedTime else note.createdTime
    if (sec <= 0L) return ""
    return noteDateFormat.format(Date(sec * 1000))
}
