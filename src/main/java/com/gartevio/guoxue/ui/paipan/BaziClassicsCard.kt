/*
 * Renders a classics reference card for a bazi chart: it fetches the books matched to a 日干·月支·格局
 * query, then shows a loading, login, error, empty or result state. The per-query state resets
 * whenever the query changes, and one LaunchedEffect reloads on each query or retry change.
 * Results appear as a horizontal row of covers built by ClassicsItem. Tapping a cover selects it,
 * and when the response marks the content as SVIP-only it also opens the VIP dialog. Unlocked
 * books list their chapters, and each chapter opens through the navigator.
 */
package com.gartevio.guoxue.ui.paipan

import androidx.compose.foundation.background
import androidx.compose.foundation.border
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
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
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
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.google.gson.reflect.TypeToken
import com.gartevio.guoxue.data.BaziClassics
import com.gartevio.guoxue.data.BaziClassicsBook
import com.gartevio.guoxue.data.BaziClassicsQuery
import com.gartevio.guoxue.data.BaziClient
import com.gartevio.guoxue.data.BaziResp
import com.gartevio.guoxue.ui.common.angledGradient
import com.gartevio.guoxue.ui.nav.NavActions
import com.gartevio.guoxue.ui.theme.AppTypography
import com.gartevio.guoxue.ui.theme.ColorPalette
import com.gartevio.guoxue.ui.theme.rememberDesignScale

/**
 * 智能古籍参考卡 —— 按日干·月支·格局匹配典籍篇目。
 *
 * @param query 由日干、月支、格局组成的查询
 */
@Composable
fun BaziClassicsCard(query: BaziClassicsQuery, navigator: NavActions) {
    val s = rememberDesignScale()
    // Keyed on query, so a new query starts from loading, no error, no data and the first book.
    var loading by remember(query) { mutableStateOf(true) }
    var unauthorized by remember(query) { mutableStateOf(false) }
    var error by remember(query) { mutableStateOf<String?>(null) }
    var data by remember(query) { mutableStateOf<BaziClassics?>(null) }
    var selectedIndex by remember(query) { mutableIntStateOf(0) }
    // Not keyed on query, so an open dialog and the retry counter survive a query change.
    var showVipDialog by remember { mutableStateOf(false) }
    var retryKey by remember { mutableIntStateOf(0) }

    // Runs again when the query changes or retryKey is bumped by the retry link, which cancels any
    // load still in flight. The flags are cleared first so a retry shows "匹配中…" again.
    LaunchedEffect(query, retryKey) {
        loading = true
        unauthorized = false
        error = null
        val resp = BaziClient.getJson<BaziClassics>(
            path = "classics",
            type = object : TypeToken<BaziResp<BaziClassics>>() {}.type,
            params = mapOf("rigan" to query.rigan, "yuezhi" to query.yuezhi, "geju" to query.geju),
        )
        // A response counts as success only if it also carries data. Otherwise an unauthorized
        // reply shows the login prompt, and any other failure becomes the error text, falling back
        // to a fixed message when msg is blank.
        if (resp.isSuccess && resp.data != null) data = resp.data
        else if (resp.isUnauthorized) unauthorized = true
        else error = resp.msg.ifBlank { "加载失败,请稍后重试" }
        loading = false
    }

    // Shown only while showVipDialog is true; dismissing it clears the flag.
    if (showVipDialog) {
        showVipFeatureDialog(onDismiss = { showVipDialog = false }, nav = navigator)
    }

    Column(
        modifier = Modifier.fillMaxWidth().padding(horizontal = s.dp(16)).padding(top = s.dp(16), bottom = s.dp(26)),
        verticalArrangement = Arrangement.spacedBy(s.dp(12)),
    ) {
        // 顶部分隔线
        Box(modifier = Modifier.fillMaxWidth().height(1.dp).background(PaipanColors.lineWeak))
        // 标题
        SectionHeader("智能古籍参考", "SVIP", onAction = {})

        // Branch order matters: loading hides everything, and unauthorized wins over error. The
        // result branch is reached only with data that has at least one book.
        when {
            loading -> CardMessageText("匹配中…")
            unauthorized -> CardMessageText("登录后查看与本命相关的典籍篇目")
            error != null -> Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                // error is a delegated var, so Kotlin cannot smart-cast it after the null check;
                // hence the `!!`.
                Text(error!!, modifier = Modifier.weight(1f), color = ColorPalette.textWeak, fontSize = s.sp(13f),
                    fontFamily = AppTypography.sansFamily)
                Text("重试", color = ColorPalette.primary, fontSize = s.sp(13f),
                    fontFamily = AppTypography.sansFamily,
                    modifier = Modifier.clickable { retryKey++ })
            }
            // True when data is null, books is null, or books is empty, because `?.` yields null
            // and null != false.
            data == null || (data?.books?.isEmpty() != false) -> CardMessageText("暂无与本命匹配的典籍篇目")
            else -> {
                // Non-null here, since the previous branch catches null data.
                val d = data!!
                val locked = d.isNeedSvip
                // Safe range because books has at least one entry. For example, a stored index of
                // 3 with 2 books becomes 1.
                val idx = selectedIndex.coerceIn(0, d.books.size - 1)
                // 书目列表
                LazyRow(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(s.dp(11)),
                ) {
                    // Items are keyed by position. Only the item whose index equals the clamped
                    // idx is drawn as selected.
                    itemsIndexed(d.books, key = { index, _ -> index }) { index, book ->
                        ClassicsItem(book, locked, index == idx) {
                            selectedIndex = index
                            // A locked book still becomes selected, but the tap also opens the VIP
                            // dialog.
                            if (locked) showVipDialog = true
                        }
                    }
                }
                val selectedBook = d.books[idx]
                // When locked, the chapter list is replaced by a prompt that also opens the
                // dialog.
                if (locked) {
                    Text("开通 SVIP 后查看匹配篇目与译文",
                        color = ColorPalette.gold, fontSize = s.sp(13f),
                        fontFamily = AppTypography.sansFamily,
                        modifier = Modifier.fillMaxWidth().clickable { showVipDialog = true })
                } else {
                    Column(modifier = Modifier.fillMaxWidth()) {
                        // Each chapter row passes the selected book and that chapter to the
                        // navigator. A divider follows every row, including the last.
                        selectedBook.chapters.forEach { chapter ->
                            Row(
                                modifier = Modifier.fillMaxWidth()
                                    .clickable { navigator.openClassicsChapter(selectedBook, chapter) }
                                    .padding(vertical = s.dp(10)),
                                horizontalArrangement = Arrangement.spacedBy(s.dp(8)),
                                verticalAlignment = Alignment.CenterVertically,
                            ) {
                                // The weight lets the title take the leftover width and ellipsize,
                                // keeping the segment count and arrow visible.
                                Text(chapter.title, modifier = Modifier.weight(1f), color = ColorPalette.ink,
                                    fontSize = s.sp(15f), fontFamily = AppTypography.serifFamily,
                                    maxLines = 1, overflow = TextOverflow.Ellipsis)
                                Text("${chapter.segCount} 段", color = ColorPalette.textWeak,
                                    fontSize = s.sp(12f), fontFamily = AppTypography.sansFamily)
                                Text("›", color = ColorPalette.textWeak, fontSize = s.sp(15f),
                                    fontFamily = AppTypography.sansFamily)
                            }
                            Box(modifier = Modifier.fillMaxWidth().height(1.dp).background(PaipanColors.lineWeak))
                        }
                    }
                }
            }
        }
    }
}

/**
 * Draws one book tile: a fixed-width cover, title and match count, all clickable through onClick.
 */
@Composable
private fun ClassicsItem(book: BaziClassicsBook, locked: Boolean, selected: Boolean, onClick: () -> Unit) {
    val s = rememberDesignScale()
    val shape = RoundedCornerShape(s.dp(14))
    Column(
        modifier = Modifier.width(s.dp(150))
            .clickable(onClick = onClick),
    ) {
        // 封面：有图显示图片，否则显示书名
        Box(
            modifier = Modifier.fillMaxWidth().height(s.dp(88)).clip(shape)
                .angledGradient(150f, 0f to Color(0xFF443428), 1f to Color(0xFF241A14))
                .then(if (selected) Modifier.border(1.dp, ColorPalette.primary, shape) else Modifier),
            contentAlignment = Alignment.Center,
        ) {
            // A non-blank cover URL is loaded and cropped to fill the box; otherwise the title is
            // drawn on the gradient.
            if (!book.cover.isBlank()) {
                AsyncImage(model = book.cover, contentDescription = book.title,
                    modifier = Modifier.fillMaxSize(), contentScale = ContentScale.Crop)
            } else {
                Text(book.title, modifier = Modifier.padding(horizontal = s.dp(10)), color = Color.White,
                    fontSize = s.sp(18f), fontWeight = FontWeight.Bold, fontFamily = AppTypography.serifFamily,
                    textAlign = TextAlign.Center, overflow = TextOverflow.Ellipsis, maxLines = 2)
            }
            // Declared after the cover, so the Box draws the badge on top of it, at the top-end
            // corner. The outer padding insets it from the edge, clip and background form the
            // pill, and the inner padding spaces the text inside it.
            if (locked) Text("SVIP", color = Color(0xFF3B2A12), fontSize = s.sp(9f),
                fontWeight = FontWeight.Bold, fontFamily = AppTypography.sansFamily,
                modifier = Modifier.align(Alignment.TopEnd)
                    .padding(s.dp(6))
                    .clip(RoundedCornerShape(s.dp(6)))
                    .background(Color(0xFFF2C879))
                    .padding(horizontal = s.dp(5), vertical = s.dp(2)))
        }
        Spacer(modifier = Modifier.height(s.dp(8)))
        Text(book.title, color = ColorPalette.ink, fontSize = s.sp(15f),
            fontFamily = AppTypography.serifFamily, fontWeight = FontWeight.Bold,
            maxLines = 1, overflow = TextOverflow.Ellipsis)
        Spacer(modifier = Modifier.height(s.dp(3)))
        // Shows the book's hitCount as the number of matched pieces.
        Text("匹配 ${book.hitCount} 篇", color = ColorPalette.textWeak,
            fontSize = s.sp(12f), fontFamily = AppTypography.sansFamily)
    }
}

/** 卡片内的提示文字。 */
@Composable
private fun CardMessageText(text: String) {
    // Shared style for the loading, login and empty messages.
    val s = rememberDesignScale()
    Text(text, color = ColorPalette.textWeak, fontSize = s.sp(13f), fontFamily = AppTypography.sansFamily)
}
