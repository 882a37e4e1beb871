/*
 * Shows one piece of a classic text, loaded by id, with a header, a scrollable body and a
 * previous/next bar at the bottom. `currentId` and `retryTick` key a single `LaunchedEffect`,
 * which fetches through `DianjiRepository` and fills `loading`, `error` and `data`. The layout
 * then picks a branch from those three values. Tapping previous or next only changes `currentId`,
 * which restarts the load. `ReadText` and `MessageText` are small shared helpers that draw reading
 * text and centred status text.
 */
@file:JvmName("ClassicsReadScreenKt")

package com.gartevio.guoxue.ui.paipan

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import com.gartevio.guoxue.data.ClassicsPieceData
import com.gartevio.guoxue.dianji.DianjiRepository
import com.gartevio.guoxue.track.Track
import com.gartevio.guoxue.ui.common.FontSizeSettings
import com.gartevio.guoxue.ui.nav.NavActions
import com.gartevio.guoxue.ui.theme.AppTypography
import com.gartevio.guoxue.ui.theme.ColorPalette
import com.gartevio.guoxue.ui.theme.rememberDesignScale
import com.gartevio.guoxue.ui.ucenter.SubPageHeader

@Composable
fun ClassicsReadScreen(bookId: Int, initialId: Int, nav: NavActions) {
    val s = rememberDesignScale()
    val context = LocalContext.current
    // Holds the piece now shown. Changing it is the only way navigation triggers a reload.
    var currentId by remember { mutableIntStateOf(initialId) }
    var loading by remember { mutableStateOf(true) }
    var error by remember { mutableStateOf<String?>(null) }
    var data by remember { mutableStateOf<ClassicsPieceData?>(null) }
    // Selects the body layout: 0 shows each segment's text, 1 shows only the explanations, and any
    // other value shows text with its explanation below. It is not keyed to `currentId`, so the
    // chosen mode stays the same when moving between pieces.
    var mode by remember { mutableIntStateOf(0) }
    // bumped by the retry button so the load runs again
    var retryTick by remember { mutableIntStateOf(0) }
    // The font size is read once, when this screen first composes. A settings change made while
    // the screen is open is not picked up until it is recreated.
    val fontSize = remember { FontSizeSettings.bodyFontPx(context) }
    val repo = remember { DianjiRepository() }

    // This effect restarts whenever either key changes. `data` is not cleared first, so the
    // previous piece stays on screen while the next one loads.
    LaunchedEffect(currentId, retryTick) {
        loading = true; error = null
        val r = repo.classicsPiece(currentId)
        // A success result with null data is still treated as an error. A blank `msg` falls back
        // to the built-in message.
        if (r.isSuccess && r.data != null) {
            data = r.data
            // The read event is logged only after a successful load, tagged with the outer
            // `bookId` and the id that was just fetched.
            Track.logEvent("dianji_read", mapOf("book_id" to bookId, "chapter_id" to currentId))
        } else error = r.msg.ifBlank { "加载失败,请稍后重试" }
        loading = false
    }

    Column(Modifier.fillMaxSize().background(ColorPalette.background)) {
        SubPageHeader(s, data?.piece?.title?.takeIf { it.isNotBlank() } ?: "古籍参考", { nav.toDianjiIndex() })
        // The branches are checked in order. The loading and error screens appear only while no
        // piece has ever loaded, so a failure after an earlier success leaves the old content
        // visible and the error text is not shown.
        when {
            loading && data == null -> MessageText("加载中…")
            error != null && data == null -> Column(
                Modifier.fillMaxSize(),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Text(error!!, color = ColorPalette.textSecondary, fontSize = s.sp(13f), fontFamily = AppTypography.Body)
                Spacer(Modifier.height(s.dp(10)))
                // Bumping `retryTick` changes the effect key, which reruns the same load for the
                // same `currentId`.
                Text("重试", modifier = Modifier.clickable { retryTick++ },
                    color = ColorPalette.primary, fontSize = s.sp(13f), fontFamily = AppTypography.Body)
            }
            data == null -> MessageText("篇不可用")
            else -> {
                val d = data!!
                // Blank parts are dropped before joining. For example, a book title "A" and a
                // volume label "B" give "A·B", while a blank volume label gives just "A".
                val sub = listOf(d.piece.bookTitle, d.piece.volumeLabel).filter { it.isNotBlank() }.joinToString("·")
                Column(
                    Modifier.fillMaxWidth().background(ColorPalette.card)
                        .padding(horizontal = s.dp(16), vertical = s.dp(10)),
                    verticalArrangement = Arrangement.spacedBy(s.dp(10))
                ) {
                    if (sub.isNotBlank()) Text(sub, Modifier.fillMaxWidth(), color = ColorPalette.textWeak, fontSize = s.sp(12f),
                        fontFamily = AppTypography.Body, textAlign = TextAlign.Center)
                    val modes = listOf("原文", "译文", "对照")
                    SelectableChipRow(modes, mode, { mode = it })
                }
                // `weight(1f)` lets this scrolling body take the height left between the header
                // card and the bottom bar.
                Column(
                    Modifier.weight(1f).fillMaxWidth().verticalScroll(rememberScrollState())
                        .padding(horizontal = s.dp(20), vertical = s.dp(16)),
                    verticalArrangement = Arrangement.spacedBy(s.dp(12))
                ) {
                    // `hasExplain` decides whether mode 1 shows the empty-translation notice or
                    // the explanations. Only segments with a non-blank explanation are drawn in
                    // that mode.
                    val hasExplain = d.segs.any { it.explain.isNotBlank() }
                    when (mode) {
                        0 -> d.segs.forEach { ReadText(it.text, fontSize) }
                        1 -> if (!hasExplain) {
                            Text("本篇暂无译文", Modifier.fillMaxWidth().padding(top = s.dp(40)),
                                color = ColorPalette.textWeak, fontSize = s.sp(13f), fontFamily = AppTypography.Body,
                                textAlign = TextAlign.Center)
                        } else {
                            d.segs.filter { it.explain.isNotBlank() }.forEach { ReadText(it.explain.trim(), fontSize) }
                        }
                        else -> d.segs.map { it.text to it.explain.trim() }.forEach { (text, explain) ->
                            Column(verticalArrangement = Arrangement.spacedBy(s.dp(6))) {
                                ReadText(text, fontSize)
                                if (explain.isNotBlank())
                                    // Explanations are drawn one size smaller than the reading
                                    // text, with the same 1.8× line height. A size of 18 gives
                                    // 17sp text with a 30.6sp line height.
                                    Text(explain, color = ColorPalette.textBody, fontSize = s.sp((fontSize - 1).toFloat()),
                                        fontFamily = AppTypography.Body, lineHeight = s.sp((fontSize - 1) * 1.8f))
                            }
                        }
                    }
                    Spacer(Modifier.height(s.dp(24)))
                }
                Row(Modifier.fillMaxWidth().background(ColorPalette.card).padding(horizontal = s.dp(18), vertical = s.dp(12))) {
                    // When the link is available, the label gains an arrow and the primary colour.
                    // The click is disabled when `prev` is null, and the same applies to `next`
                    // below.
                    Text((if (d.prev != null) "‹ 上一篇" else "上一篇"),
                        color = if (d.prev != null) ColorPalette.primary else ColorPalette.textWeak,
                        fontSize = s.sp(12.5f), fontFamily = AppTypography.Body,
                        maxLines = 1, overflow = TextOverflow.Ellipsis,
                        modifier = Modifier.weight(1f).clickable(enabled = d.prev != null) { d.prev?.let { currentId = it.id } })
                    Spacer(Modifier.width(s.dp(16)))
                    Text((if (d.next != null) "下一篇 ›" else "下一篇"),
                        color = if (d.next != null) ColorPalette.primary else ColorPalette.textWeak,
                        fontSize = s.sp(12.5f), fontFamily = AppTypography.Body,
                        textAlign = TextAlign.End, maxLines = 1, overflow = TextOverflow.Ellipsis,
                        modifier = Modifier.weight(1f).clickable(enabled = d.next != null) { d.next?.let { currentId = it.id } })
                }
            }
        }
    }
}

// ---- shared small pieces -------------------------------------------------

@Composable
fun ReadText(text: String, size: Int) {
    val s = rememberDesignScale()
    // Line height is 1.8 times the given size. A size of 16 gives 28.8sp, before the design scale
    // is applied.
    Text(text, color = ColorPalette.textPrimary, fontSize = s.sp(size.toFloat()), fontWeight = FontWeight.Normal,
        fontFamily = AppTypography.Reading, lineHeight = s.sp(size * 1.8f))
}

@Composable
fun MessageText(text: String) {
    val s = rememberDesignScale()
    // `fillMaxSize` centres the message within all of the space its parent gives it.
    Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        Text(text, color = ColorPalette.textSecondary, fontSize = s.sp(13f), fontFamily = AppTypography.Body)
    }
}
