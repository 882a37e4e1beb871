/*
 * Shared Compose widgets for the classic-text reader: a bottom sheet for writing notes, the
 * current page's note list, a zoomable page-image viewer, the read-aloud player bar, a toast and a
 * catalog sheet. Data comes in through parameters or DianjiRepository calls, and user actions go
 * back out through callbacks, so the caller owns all lasting state. The sheets and viewer keep
 * only local remembered state, which resets when they leave composition. NoteCard and TagChip are
 * reused by MarkList and the viewer, and ControlIcon, SpeedChip and MenuItem are building blocks
 * for PlayerControls.
 */
package com.gartevio.guoxue.dianji

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.rememberTransformableState
import androidx.compose.foundation.gestures.transformable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import com.gartevio.guoxue.R
import com.gartevio.guoxue.ui.theme.ColorPalette
import com.gartevio.guoxue.ui.theme.serifFamily
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * 共用 UI 小部件 + 笔记写入 Sheet + 页图查看 Sheet。
 */

@Composable
fun BackButton(color: Color, onClick: () -> Unit) {
    // The disc chevron drawable is turned 180 degrees so it points the opposite way and serves as
    // a back arrow; the whole 20dp icon is the tap target.
    Icon(
        painter = painterResource(R.drawable.ic_disc_chevron),
        contentDescription = "返回",
        modifier = Modifier.size(20.dp).rotate(180f).clickable(onClick = onClick),
        tint = color
    )
}

/**
 * Card for one annotation: title on top, an optional body, a divider, then a footer with a fixed
 * label, each of items, and subtitle pushed to the right edge. endTime paints the 3dp bar down the
 * left edge, and startTime tints the footer label. Passing null for onClick turns the click off,
 * so the card gets no ripple or press feedback.
 */
@Composable
@JvmName("NoteCard")
fun NoteCard(
    title: String, body: String, startTime: Color, endTime: Color,
    items: List<String>, subtitle: String,
    colors: DjReadColors, onClick: (() -> Unit)?,
) {
    Column(
        modifier = Modifier.fillMaxWidth().padding(top = 9.dp)
            .clip(RoundedCornerShape(13.dp))
            .background(if (colors.hasCard) colors.card else ColorPalette.card)
            .drawBehind { drawRect(color = endTime, size = Size(3.dp.toPx(), size.height)) }
            .clickable(enabled = onClick != null) { onClick?.invoke() }
            .padding(horizontal = 13.dp, vertical = 12.dp)
    ) {
        Text(title, color = colors.ink, fontSize = 13.sp, fontFamily = serifFamily, lineHeight = 23.4.sp)
        // A blank body, including one that is only whitespace, is left out entirely, so no empty
        // padded line appears.
        if (!body.isBlank()) {
            Text(
                body, modifier = Modifier.padding(top = 8.dp), color = colors.ink2,
                fontSize = 12.5.sp, lineHeight = 21.3.sp
            )
        }
        Spacer(
            modifier = Modifier.fillMaxWidth().padding(top = 9.dp).height(1.dp).background(colors.line)
        )
        Row(
            modifier = Modifier.fillMaxWidth().padding(top = 9.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text("我的批注", color = startTime, fontSize = 10.5.sp, fontWeight = FontWeight.Medium)
            for (s in items) {
                Text(
                    s, modifier = Modifier.padding(start = 8.dp), color = colors.ink3,
                    fontSize = 10.5.sp, fontFamily = monoFamily
                )
            }
            // weight(1f) lets the subtitle take the remaining width and, with TextAlign.End, sit
            // flush right after the item texts.
            Text(
                subtitle, modifier = Modifier.weight(1f), color = colors.ink3, fontSize = 10.5.sp,
                fontFamily = monoFamily, textAlign = TextAlign.End
            )
        }
    }
}

/**
 * Pill-shaped translucent white label for dark backgrounds; the viewer uses it for its previous
 * and next page buttons.
 */
@Composable
fun TagChip(label: String, onClick: () -> Unit) {
    Text(
        label,
        modifier = Modifier.clip(RoundedCornerShape(999.dp))
            .background(Color.White.copy(alpha = 0.16f))
            .clickable(onClick = onClick)
            .padding(horizontal = 18.dp, vertical = 8.dp),
        color = Color.White,
        fontSize = 12.5.sp
    )
}

// ─── 笔记写入 Sheet ──────────────────────────────────────

@OptIn(ExperimentalLayoutApi::class)
@Composable
fun DjNoteSheet(
    note: NoteRecord, repo: DianjiRepository,
    onClose: () -> Unit, onSaved: () -> Unit,
) {
    // The scope belongs to this composable, so a save still running when the sheet leaves
    // composition is cancelled with it.
    val scope = rememberCoroutineScope()
    // Starts empty and is filled by the effect below, so the tag row shows the empty-tags
    // placeholder until loading finishes.
    var all by remember { mutableStateOf(emptyList<String>()) }
    // Kept as a Set so toggling a chip can add or remove it without duplicates, and so comparing
    // against the original ignores order.
    var tags by remember { mutableStateOf(note.tags.toSet()) }
    var text by remember { mutableStateOf(note.content) }
    var saving by remember { mutableStateOf(false) }
    var confirmDiscard by remember { mutableStateOf(false) }

    // 载入全部标签，并补上本条批注已有的标签
    LaunchedEffect(Unit) {
        // A failed load with null data gives an empty list of server tags; the note's own tags are
        // still merged in below.
        val result = repo.loadNoteTags()
        val names = (result.data?.tags ?: emptyList()).map { it.name }
        // Server tags come first in their own order, then any tag on this note that the server did
        // not list. For example, server A, B and note B, C give A, B, C.
        all = (names + note.tags).distinct()
    }

    // 有未保存的改动时，关闭前先确认
    val dirty = !(text == note.content && tags == note.tags.toSet())
    // The backdrop tap and the cancel text both go through here, so unsaved edits always reach the
    // confirm dialog instead of closing straight away.
    val dismiss: () -> Unit = { if (dirty) confirmDiscard = true else onClose() }
    // The saving flag drives the button label and blocks a second tap. On success onSaved runs
    // before onClose, so the caller can refresh before the sheet goes away. If the result is not
    // ok, saving is reset and the sheet stays open with the user's text intact.
    val save: () -> Unit = {
        scope.launch {
            saving = true
            val result = repo.saveNote(note, text, tags.toList())
            saving = false
            if (result.ok) {
                onSaved()
                onClose()
            }
        }
    }

    // The full-screen scrim is the dismiss target; the sheet inside stops its own taps from
    // reaching it.
    Box(
        modifier = Modifier.fillMaxSize()
            .background(Color.Black.copy(alpha = 0.34f))
            .clickable(onClick = dismiss)
    ) {
        Column(
            modifier = Modifier.align(Alignment.BottomCenter).fillMaxWidth()
                .clip(RoundedCornerShape(topStart = 22.dp, topEnd = 22.dp))
                .background(ColorPalette.sheet)
                // 吞掉点击，避免触发外层的关闭
                .clickable(interactionSource = remember { MutableInteractionSource() }, indication = null) {}
                .padding(start = 16.dp, top = 14.dp, end = 16.dp, bottom = 18.dp)
        ) {
            Spacer(
                modifier = Modifier.align(Alignment.CenterHorizontally).width(36.dp).height(4.dp)
                    .clip(RoundedCornerShape(999.dp)).background(ColorPalette.line)
            )
            Row(
                modifier = Modifier.fillMaxWidth().padding(top = 12.dp, bottom = 12.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    "取消", modifier = Modifier.clickable(onClick = dismiss),
                    color = ColorPalette.muted, fontSize = 12.5.sp
                )
                Text(
                    "写批注", modifier = Modifier.weight(1f), color = ColorPalette.ink, fontSize = 16.sp,
                    fontWeight = FontWeight.Bold, fontFamily = serifFamily, textAlign = TextAlign.Center
                )
                // The save button is disabled while a save is in flight and while the text is
                // blank, so a whitespace-only note can never be sent.
                Text(
                    if (saving) "保存中" else "保存",
                    modifier = Modifier.clip(RoundedCornerShape(999.dp))
                        .background(ColorPalette.accent)
                        .clickable(enabled = !saving && !text.isBlank(), onClick = save)
                        .padding(horizontal = 16.dp, vertical = 7.dp),
                    color = Color.White, fontSize = 12.5.sp, fontWeight = FontWeight.SemiBold
                )
            }
            // Read-only excerpt of the quoted passage and its position, with a 2dp accent bar
            // drawn along its left edge.
            Column(
                modifier = Modifier.fillMaxWidth().clip(RoundedCornerShape(12.dp))
                    .background(DjPalette.field)
                    .drawBehind { drawRect(color = ColorPalette.accent, size = Size(2.dp.toPx(), size.height)) }
                    .padding(horizontal = 12.dp, vertical = 11.dp)
            ) {
                Text(
                    note.positionLabel, color = ColorPalette.hint, fontSize = 9.5.sp,
                    fontFamily = monoFamily, letterSpacing = 0.8.sp
                )
                Text(
                    note.quote, modifier = Modifier.padding(top = 5.dp), color = ColorPalette.ink2,
                    fontSize = 13.sp, fontFamily = serifFamily, lineHeight = 23.4.sp
                )
            }
            Box(
                modifier = Modifier.fillMaxWidth().padding(top = 11.dp).heightIn(min = 80.dp)
                    .clip(RoundedCornerShape(12.dp)).background(DjPalette.field).padding(12.dp)
            ) {
                // The hint is drawn before the text field in the same Box, so it sits behind the
                // field and shows only while text is empty.
                if (text.isEmpty()) {
                    Text("写下你自己的话…", color = ColorPalette.hint, fontSize = 13.5.sp)
                }
                BasicTextField(
                    value = text,
                    onValueChange = { text = it },
                    modifier = Modifier.fillMaxWidth(),
                    textStyle = TextStyle(color = ColorPalette.ink, fontSize = 13.5.sp, lineHeight = 24.3.sp),
                    cursorBrush = SolidColor(ColorPalette.accent)
                )
            }
            FlowRow(
                modifier = Modifier.fillMaxWidth().padding(top = 11.dp),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                Text(
                    "标签", modifier = Modifier.padding(vertical = 5.dp),
                    color = ColorPalette.muted, fontSize = 11.5.sp
                )
                // Each chip toggles its tag in the tags set, and is drawn highlighted and bold
                // while selected.
                for (t in all) {
                    val on = tags.contains(t)
                    Text(
                        t,
                        modifier = Modifier.clip(RoundedCornerShape(999.dp))
                            .background(if (on) DjPalette.markBg else ColorPalette.chip)
                            .clickable { tags = if (on) tags - t else tags + t }
                            .padding(horizontal = 11.dp, vertical = 5.dp),
                        color = if (on) DjPalette.markInk else ColorPalette.ink2,
                        fontSize = 11.5.sp,
                        fontWeight = if (on) FontWeight.SemiBold else FontWeight.Normal
                    )
                }
                // Shown while all is empty, which covers both the time before tags load and the
                // case where no tags exist.
                if (all.isEmpty()) {
                    Text(
                        "暂无标签",
                        modifier = Modifier.clip(RoundedCornerShape(999.dp))
                            .border(1.dp, ColorPalette.line, RoundedCornerShape(999.dp))
                            .padding(horizontal = 9.dp, vertical = 5.dp),
                        color = ColorPalette.hint,
                        fontSize = 11.5.sp
                    )
                }
            }
        }
        // Confirming discards the edits and closes the sheet. Continuing, or dismissing the
        // dialog, just hides the dialog and keeps the current text and tags.
        if (confirmDiscard) {
            AlertDialog(
                onDismissRequest = { confirmDiscard = false },
                confirmButton = {
                    Text(
                        "放弃",
                        modifier = Modifier.clickable {
                            confirmDiscard = false
                            onClose()
                        }.padding(8.dp),
                        color = ColorPalette.danger, fontSize = 14.sp, fontWeight = FontWeight.SemiBold
                    )
                },
                dismissButton = {
                    Text(
                        "继续编辑",
                        modifier = Modifier.clickable { confirmDiscard = false }.padding(8.dp),
                        color = ColorPalette.muted, fontSize = 14.sp
                    )
                },
                title = { Text("放弃修改？") },
                text = { Text("批注还没有保存，确定放弃吗？") },
                containerColor = DjPalette.field
            )
        }
    }
}

// ─── 本页标记列表 ────────────────────────────────────────

@Composable
fun MarkList(
    marks: PageMarksData, colors: DjReadColors,
    onMore: () -> Unit, onDeleteNote: (Int) -> Unit,
) {
    // With no note marks the whole section, header included, takes no space.
    if (marks.noteMarks.isEmpty()) return
    Column(modifier = Modifier.fillMaxWidth().padding(start = 16.dp, top = 16.dp, end = 16.dp)) {
        Row(verticalAlignment = Alignment.Bottom) {
            Text(
                "本页标记", color = colors.ink, fontSize = 16.sp,
                fontWeight = FontWeight.Bold, fontFamily = serifFamily
            )
            // Header count line, for example three marks give "3 条批注" followed by the hint text.
            val s = buildString {
                append((marks.noteMarks.size).toString() + " 条批注")
                if (marks.noteMarks.isNotEmpty()) append(" · 长按批注可删除")
            }
            Text(
                s, modifier = Modifier.padding(start = 8.dp).weight(1f),
                color = colors.ink3, fontSize = 11.sp
            )
            Text(
                "我的学习 ›", fontSize = 11.5.sp, modifier = Modifier.clickable(onClick = onMore),
                color = ColorPalette.accent, fontWeight = FontWeight.Medium
            )
        }
        // Each mark becomes a NoteCard with its quote as title, its content as body, its tags as
        // items and a month-day stamp as subtitle. Tapping a card hands its id to onDeleteNote.
        for (h in marks.noteMarks) {
            val s1 = h.quote
            val s2 = h.content
            // 优先用更新时间（秒），没有时退回创建时间
            val t = h.updatedAt.takeIf { it > 0 } ?: h.createdAt
            // Timestamps are seconds, so they are multiplied by 1000 for Date. If updatedAt is 0
            // the createdAt value is used, and if both are 0 or less the subtitle is empty.
            // Formatting uses the device time zone.
            val s3 = if (t <= 0) "" else
                SimpleDateFormat("MM-dd", Locale.CHINA).format(Date(t * 1000))
            NoteCard(
                s1, s2, DjPalette.markInk, ColorPalette.noteMark, h.tags, s3, colors,
                onClick = { onDeleteNote(h.id) }
            )
        }
    }
}

// ─── 页图查看 ────────────────────────────────────────────

@Composable
fun DjPageImageViewer(repo: DianjiRepository, bookId: Int, initialPage: Int, onClose: () -> Unit) {
    // Holds the latest loaded image record, or null before loading or when a result carries no
    // data.
    var img by remember { mutableStateOf<PageImage?>(null) }
    // Changing page is the only way to navigate; it restarts the load effect below.
    var page by remember { mutableStateOf(initialPage) }
    var msg by remember { mutableStateOf("载入中…") }
    // Zoom factor and pan offset in pixels, applied through graphicsLayer. They are changed only
    // by gestures and the reset after each load.
    var scale by remember { mutableFloatStateOf(1.0f) }
    var ox by remember { mutableFloatStateOf(0f) }
    var oy by remember { mutableFloatStateOf(0f) }

    // Keyed on page, so moving to another page cancels any load still running and starts a new
    // one. img is not cleared first, so the previous image stays on screen until the new result
    // arrives.
    LaunchedEffect(page) {
        msg = "载入中…"
        val result = repo.loadPageImage(bookId, page)
        img = result.data
        // A failed call shows the repository's message. A successful call with a missing or blank
        // url shows the no-image text. An empty message means an image will be shown instead of
        // text.
        msg = if (!result.ok) {
            result.message
        } else {
            val url = result.data?.url
            if (url != null && !url.isBlank()) "" else "本书暂无原图"
        }
        // 换页后复位缩放与平移
        scale = 1f
        ox = 0f
        oy = 0f
    }
    // Pinch changes multiply into scale with no upper or lower bound, for example two 1.5 pinches
    // give 2.25. Drags add to the offsets, and rotation is ignored.
    val transformState = rememberTransformableState { zoomChange, panChange, _ ->
        scale *= zoomChange
        ox += panChange.x
        oy += panChange.y
    }

    Box(modifier = Modifier.fillMaxSize().background(Color.Black.copy(alpha = 0.92f))) {
        val url = img?.url ?: ""
        // A blank or missing url shows the status text centered in place of the image.
        if (!url.isBlank()) {
            AsyncImage(
                model = url,
                contentDescription = "第 $page 页原图",
                modifier = Modifier.fillMaxSize().transformable(transformState)
                    .graphicsLayer(scaleX = scale, scaleY = scale, translationX = ox, translationY = oy),
                contentScale = ContentScale.Fit
            )
        } else {
            Text(
                msg, modifier = Modifier.align(Alignment.Center),
                color = Color.White.copy(alpha = 0.8f), fontSize = 13.sp
            )
        }
        // The top bar is drawn after the image, so it stays on top and tappable at any zoom level.
        Row(
            modifier = Modifier.align(Alignment.TopCenter).fillMaxWidth()
                .padding(horizontal = 16.dp, vertical = 14.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                "原图 · 第 $page 页", modifier = Modifier.weight(1f), color = Color.White,
                fontSize = 13.sp, fontWeight = FontWeight.Medium
            )
            Text(
                "关闭", fontSize = 13.sp, color = Color.White,
                modifier = Modifier.clip(RoundedCornerShape(999.dp))
                    .background(Color.White.copy(alpha = 0.16f))
                    .clickable(onClick = onClose)
                    .padding(horizontal = 14.dp, vertical = 6.dp)
            )
        }
        Row(
            modifier = Modifier.align(Alignment.BottomCenter).padding(bottom = 26.dp),
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            verticalAlignment = Alignment.Top
        ) {
            // A missing image or a page number of 0 or less means there is no neighbour in that
            // direction, and that chip is hidden.
            val prev = img?.prevPage ?: 0
            val next = img?.nextPage ?: 0
            if (prev > 0) {
                TagChip("上一页", onClick = { page = prev })
            }
            if (next > 0) {
                TagChip("下一页", onClick = { page = next })
            }
        }
    }
}

// ─── 播放控件按钮 ──────────────────────────────────────────

@Composable
fun ControlIcon(iconRes: Int, contentDescription: String, onClick: () -> Unit, enabled: Boolean) {
    // enabled only selects the large highlighted style (44dp circle, 18dp icon) or the small
    // translucent one (34dp, 15dp). The click handler is attached either way.
    Box(
        modifier = Modifier.size(if (enabled) 44.dp else 34.dp)
            .clip(RoundedCornerShape(999.dp))
            .background(if (enabled) ColorPalette.highlight else Color.White.copy(alpha = 0.12f))
            .clickable(onClick = onClick),
        contentAlignment = Alignment.Center
    ) {
        Icon(
            painter = painterResource(iconRes),
            contentDescription = contentDescription,
            modifier = Modifier.size(if (enabled) 18.dp else 15.dp),
            tint = if (enabled) DjPalette.panel else Color.White
        )
    }
}

/**
 * Equal-height rounded chip whose width comes from the caller's modifier, so PlayerControls can
 * weight all speed chips equally. The optional icon adds a 4dp gap before the label.
 */
@Composable
fun SpeedChip(label: String, selected: Boolean, modifier: Modifier, icon: Int? = null, onClick: () -> Unit) {
    Row(
        modifier = modifier.height(30.dp).clip(RoundedCornerShape(8.dp))
            .background(if (selected) ColorPalette.highlight else Color.White.copy(alpha = 0.1f))
            .clickable(onClick = onClick),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        val c = if (selected) DjPalette.panel else Color.White.copy(alpha = 0.85f)
        if (icon != null) {
            Icon(painter = painterResource(icon), contentDescription = null, modifier = Modifier.size(11.dp), tint = c)
        }
        Text(
            label, modifier = Modifier.padding(start = if (icon != null) 4.dp else 0.dp),
            color = c, fontSize = 11.5.sp,
            fontWeight = if (selected) FontWeight.SemiBold else FontWeight.Normal
        )
    }
}

/**
 * Pill toggle with an optional leading icon; selected swaps the translucent fill for the highlight
 * colour and dark content.
 */
@Composable
fun MenuItem(label: String, selected: Boolean, iconRes: Int? = null, onClick: () -> Unit) {
    Row(
        modifier = Modifier.clip(RoundedCornerShape(999.dp))
            .background(if (selected) ColorPalette.highlight else Color.White.copy(alpha = 0.12f))
            .clickable(onClick = onClick)
            .padding(horizontal = 10.dp, vertical = 6.dp),
        horizontalArrangement = Arrangement.spacedBy(4.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        val c = if (selected) DjPalette.panel else Color.White.copy(alpha = 0.85f)
        if (iconRes != null) {
            Icon(painter = painterResource(iconRes), contentDescription = null, modifier = Modifier.size(11.dp), tint = c)
        }
        Text(label, color = c, fontSize = 11.sp, fontWeight = FontWeight.Medium)
    }
}

// ─── 播放条 ──────────────────────────────────────────────

@Composable
fun PlayerControls(
    modifier: Modifier,
    state: DjSpeakState,
    onToggle: () -> Unit,
    onPrev: () -> Unit,
    onNext: () -> Unit,
    onRate: (Float) -> Unit,
    onSleep: (Int) -> Unit,
    onBgReading: (Boolean) -> Unit,
    onStop: () -> Unit,
) {
    // Read-aloud panel driven entirely by DjSpeakState: progress bar, detail and position labels
    // with a stop button, transport buttons, sleep and screen-off toggles, a speed row and the
    // current-text line. Every control only reports through a callback, so what it shows changes
    // only when the caller passes a new state.
    Column(
        modifier = modifier.fillMaxWidth()
            .background(DjPalette.panel.copy(alpha = 0.96f))
            .padding(16.dp, 12.dp, 16.dp, 16.dp)
    ) {
        // 朗读进度条
        Box(
            modifier = Modifier.fillMaxWidth().height(3.dp).clip(RoundedCornerShape(999.dp))
                .background(Color.White.copy(alpha = 0.18f))
        ) {
            // progress is clamped, so 1.3 draws a full bar and a negative value draws nothing.
            Spacer(
                modifier = Modifier.fillMaxWidth(state.progress.coerceIn(0f, 1f)).height(3.dp)
                    .clip(RoundedCornerShape(999.dp)).background(ColorPalette.highlight)
            )
        }
        Row(
            modifier = Modifier.fillMaxWidth().padding(top = 6.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                state.detailText, modifier = Modifier.weight(1f), color = Color.White.copy(alpha = 0.55f),
                fontSize = 9.5.sp, fontFamily = monoFamily
            )
            Text(
                state.positionLabel, color = Color.White.copy(alpha = 0.55f),
                fontSize = 9.5.sp, fontFamily = monoFamily
            )
            Box(
                modifier = Modifier.padding(start = 10.dp).size(22.dp).clip(RoundedCornerShape(999.dp))
                    .background(Color.White.copy(alpha = 0.12f))
                    .clickable(onClick = onStop),
                contentAlignment = Alignment.Center
            ) {
                Icon(
                    painter = painterResource(R.drawable.ic_dj_close),
                    contentDescription = "关闭朗读",
                    modifier = Modifier.size(12.dp),
                    tint = Color.White.copy(alpha = 0.85f)
                )
            }
        }

        Row(
            modifier = Modifier.fillMaxWidth().padding(top = 9.dp),
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Previous and next use the small style and play/pause the large one; all three stay
            // clickable.
            ControlIcon(R.drawable.ic_dj_prev, "上一句", onPrev, false)
            ControlIcon(
                if (state.isPlaying) R.drawable.ic_dj_pause else R.drawable.ic_dj_play,
                if (state.isPlaying) "暂停" else "播放", onToggle, true
            )
            ControlIcon(R.drawable.ic_dj_next, "下一句", onNext, false)
            Row(
                modifier = Modifier.weight(1f),
                horizontalArrangement = Arrangement.End,
                verticalAlignment = Alignment.Top
            ) {
                Row(
                    horizontalArrangement = Arrangement.spacedBy(7.dp),
                    verticalAlignment = Alignment.Top
                ) {
                    // The label shows the minutes while a timer is active, for example 15 gives
                    // "定时 15分". The current minutes are passed to onSleep, and the caller decides
                    // what the next value is.
                    MenuItem(
                        if (state.sleepMinutes > 0) "定时 " + state.sleepMinutes + "分" else "定时",
                        state.sleepMinutes > 0,
                        onClick = { onSleep(state.sleepMinutes) }
                    )
                    // Sends the negation of the current flag, so the label and highlight change
                    // only after the caller updates state.
                    MenuItem(
                        if (state.screenOffReading) "熄屏朗读" else "熄屏即停",
                        state.screenOffReading,
                        R.drawable.ic_dj_screenoff,
                        onClick = { onBgReading(!state.screenOffReading) }
                    )
                }
            }
        }

        Row(
            modifier = Modifier.fillMaxWidth().padding(top = 11.dp)
                .drawBehind {
                    drawLine(
                        color = Color.White.copy(alpha = 0.1f),
                        start = Offset.Zero,
                        end = Offset(size.width, 0f),
                        strokeWidth = 1.dp.toPx()
                    )
                }
                .padding(top = 11.dp),
            horizontalArrangement = Arrangement.spacedBy(7.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                "语速", modifier = Modifier.width(26.dp),
                color = Color.White.copy(alpha = 0.5f), fontSize = 10.5.sp
            )
            val speeds = listOf(0.5f, 0.8f, 1.0f, 1.25f, 1.5f)
            // Floats are compared with a 0.01 tolerance instead of exact equality. A value not in
            // the table falls back to its Float text plus "x".
            for (sp in speeds) {
                val s = when {
                    Math.abs(sp - 1.0f) < 0.01f -> "1.0x"
                    Math.abs(sp - 0.5f) < 0.01f -> "0.5x"
                    Math.abs(sp - 0.8f) < 0.01f -> "0.8x"
                    Math.abs(sp - 1.25f) < 0.01f -> "1.25x"
                    Math.abs(sp - 1.5f) < 0.01f -> "1.5x"
                    else -> "${sp}x"
                }
                // A rate within 0.01 of a chip selects it, so 1.249 still highlights 1.25x, and a
                // rate off the list selects nothing.
                val z = Math.abs(state.rate - sp) < 0.01f
                SpeedChip(s, z, Modifier.weight(1f)) { onRate(sp) }
            }
        }

        // A non-blank bgReading message replaces the "正在读：" line entirely, and longer text is cut
        // with an ellipsis after two lines.
        Text(
            if (!state.bgReading.isBlank()) state.bgReading
            else "正在读：" + state.nowText,
            modifier = Modifier.padding(top = 9.dp),
            color = Color.White.copy(alpha = 0.6f),
            fontSize = 11.sp,
            lineHeight = 17.6.sp,
            overflow = TextOverflow.Ellipsis,
            maxLines = 2
        )
    }
}

/**
 * Centered overlay that calls onDone about 1.8 seconds after a non-blank message appears. The
 * effect is keyed on the message text, so a new text restarts the timer, while the same text
 * passed again does not. A blank message draws nothing and starts no timer.
 */
@Composable
fun DjToast(message: String, onDone: () -> Unit) {
    if (message.isBlank()) return
    LaunchedEffect(message) {
        delay(1800)
        onDone()
    }
    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        Text(
            message,
            modifier = Modifier.clip(RoundedCornerShape(12.dp))
                .background(DjPalette.panel.copy(alpha = 0.92f))
                .padding(horizontal = 18.dp, vertical = 11.dp),
            color = Color.White,
            fontSize = 13.sp
        )
    }
}

// ─── 目录选章 ──────────────────────────────────────────────

@Composable
fun CatalogSheet(
    volumes: List<Volume>, currentId: Int,
    onPick: (DjPiece) -> Unit, onClose: () -> Unit,
) {
    // Bottom sheet listing every volume's label followed by its pieces. Tapping a piece calls
    // onPick with it, and tapping the dimmed backdrop calls onClose; the sheet itself never closes
    // after a pick, so that is left to the caller. Height is capped at 460dp and the list scrolls
    // inside it.
    Box(
        modifier = Modifier.fillMaxSize()
            .background(Color.Black.copy(alpha = 0.38f))
            .clickable(onClick = onClose)
    ) {
        Column(
            modifier = Modifier.align(Alignment.BottomCenter).fillMaxWidth().heightIn(max = 460.dp)
                .clip(RoundedCornerShape(topStart = 22.dp, topEnd = 22.dp))
                .background(ColorPalette.sheet)
                // 吞掉点击，避免触发外层的关闭
                .clickable(interactionSource = remember { MutableInteractionSource() }, indication = null) {}
                .padding(16.dp, 14.dp)
        ) {
            Spacer(
                modifier = Modifier.align(Alignment.CenterHorizontally).width(36.dp).height(4.dp)
                    .clip(RoundedCornerShape(999.dp)).background(ColorPalette.line)
            )
            Text(
                "目录", modifier = Modifier.padding(top = 12.dp, bottom = 8.dp), color = ColorPalette.ink,
                fontSize = 16.sp, fontWeight = FontWeight.Bold, fontFamily = serifFamily
            )
            Column(modifier = Modifier.verticalScroll(rememberScrollState())) {
                for (v in volumes) {
                    Text(
                        v.displayLabel, modifier = Modifier.padding(top = 10.dp, bottom = 4.dp),
                        color = ColorPalette.ink2, fontSize = 13.sp,
                        fontWeight = FontWeight.SemiBold, fontFamily = serifFamily
                    )
                    for (p in v.pieces) {
                        // The piece whose id matches currentId gets the selected row fill and
                        // accent bold title.
                        val selected = p.id == currentId
                        Row(
                            modifier = Modifier.fillMaxWidth().clip(RoundedCornerShape(10.dp))
                                .background(if (selected) ColorPalette.selectedRow else Color.Transparent)
                                .clickable { onPick(p) }
                                .padding(horizontal = 10.dp, vertical = 10.dp),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            Text(
                                p.title, modifier = Modifier.weight(1f),
                                color = if (selected) ColorPalette.accent else ColorPalette.ink,
                                fontSize = 13.5.sp,
                                fontWeight = if (selected) FontWeight.SemiBold else FontWeight.Normal,
                                overflow = TextOverflow.Ellipsis,
                                maxLines = 1
                            )
                            // Page numbers of 0 or less are hidden. Others are zero-padded to two
                            // digits, so 7 shows as "页 07" and 123 as "页 123".
                            if (p.pageNo > 0) {
                                Text(
                                    String.format("页 %02d", p.pageNo), color = ColorPalette.hint,
                                    fontSize = 10.sp, fontFamily = monoFamily
                                )
                            }
                        }
                    }
                }
                // With no volumes the list is empty, so this hint is the only content under the
                // heading.
                if (volumes.isEmpty()) {
                    Text("目录尚未载入,请从书详情页进入", color = ColorPalette.hint, fontSize = 12.5.sp)
                }
            }
        }
    }
}
