/*
 * Builds the classic-texts reading channel as one scrolling Compose page, with a search entry, a
 * continue-reading card, a category-filtered bookshelf and a study summary. DianjiChannelScreen
 * holds all page state and fills it from two effects. One runs once and loads categories, reading
 * progress and study totals. The other reruns whenever the selected category changes and loads the
 * shelf. The composables below only draw the values they are given and report taps back through
 * callbacks, so every navigation decision stays with the caller's NavActions.
 */
package com.gartevio.guoxue.dianji

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.gartevio.guoxue.R
import com.gartevio.guoxue.ui.nav.NavActions
import com.gartevio.guoxue.ui.nav.NavDestination
import com.gartevio.guoxue.ui.theme.ColorPalette
import com.gartevio.guoxue.ui.theme.AccentFontFamily
import com.gartevio.guoxue.ui.theme.TitleFontFamily

/** 典籍阅读频道。
 *
 * 编排：
 * - TitleBlock（典籍阅读）
 * - 检索条
 * - 占位数据提示（repo.isLastFromFixture 为 true 时显示）
 * - 续读卡
 * - 典籍书架 SectionHeader（N 部）+ 分类 Chips + 书籍 grid（按最近阅读时间排序）
 * - 我的学习 SectionHeader（批注 · 离线）+ StudyStatsRow
 */
@Composable
fun DianjiChannelScreen(nav: NavActions) {
    // The repository is remembered so the same instance survives recomposition; isLastFromFixture
    // is read from it after each books request.
    val repo = remember { DianjiRepository() }
    var cates by remember { mutableStateOf<List<Category>>(emptyList()) }
    var cont by remember { mutableStateOf<DjProgress?>(null) }
    var lastRead by remember { mutableStateOf<Map<Int, Long>>(emptyMap()) }
    var study by remember { mutableStateOf(DjStudySummary(0, 0, 0, 0)) }
    var err by remember { mutableStateOf("") }
    var cate by remember { mutableStateOf<Int?>(null) }
    var books by remember { mutableStateOf<List<Book>>(emptyList()) }
    var total by remember { mutableStateOf(0) }
    var sample by remember { mutableStateOf(false) }
    // Keyed on Unit, so this runs once each time the screen enters composition and is not repeated
    // on recomposition.
    LaunchedEffect(Unit) {
        val catesResult = repo.fetchCates()
        if (catesResult.isSuccess) {
            cates = catesResult.data?.list.orEmpty()
        }
        // Success is not checked here; a null data or list simply becomes an empty list.
        val remote = repo.readingHistory(100).data?.list.orEmpty()
        val local = DianjiStore.localProgress()
        // Only the head of each list is passed to pickContinue, and either argument is null when
        // its list is empty.
        cont = DianjiStore.pickContinue(local.firstOrNull(), remote.firstOrNull())
        // 每本书取最近一次阅读时间
        val map = HashMap<Int, Long>()
        // Local and remote entries are merged, keeping the latest updatedAt per book. For example,
        // local book 7 at 500 and remote book 7 at 800 store 800. Entries with book_id 0 are
        // skipped.
        for (p in local + remote) {
            if (p.book_id != 0) {
                map[p.book_id] = maxOf(map[p.book_id] ?: 0L, p.updatedAt)
            }
        }
        lastRead = map
        val studyResult = repo.studySummary()
        if (studyResult.isSuccess) {
            // If the summary request fails, the zeroed default stays in place; recentCount below
            // is still filled in.
            study = studyResult.data ?: DjStudySummary(0, 0, 0, 0)
        }
        study = study.copy(
            recentCount = DianjiStore.recentBooks(local, remote, DianjiStore.recentSince()).size,
        )
    }
    // Read once and remembered, so the offline count does not refresh while the screen stays in
    // composition.
    val offlineCount = remember { DianjiOfflineCache.listMetas().size }
    // Keyed on cate, so a chip tap cancels any running books request and starts a new one for the
    // new category, where null means all.
    LaunchedEffect(cate) {
        // Clearing first stops an error from a previous category showing over a successful reload.
        err = ""
        val result = repo.fetchBooks(cate, null, 1, 30)
        if (result.isSuccess) {
            books = result.data?.list.orEmpty()
            total = result.data?.total ?: 0
        } else {
            // On failure, books and total keep their previous values, so the last shelf stays
            // visible under the message.
            err = result.msg
        }
        // Read after fetchBooks returns so the placeholder notice follows the shelf request.
        sample = repo.isLastFromFixture
    }
    Column(
        Modifier
            .fillMaxSize()
            .background(ColorPalette.page),
    ) {
        TitleBlock("典籍阅读", null, nav.onBack, null, null)
        Column(
            Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
                .padding(horizontal = 16.dp)
                .padding(bottom = 24.dp),
        ) {
            SearchBar("检索条文,如「四离四绝」「天德」", onClick = {
                DianjiState.searchScope = SearchScope.ALL
                DianjiState.searchKeyword = ""
                nav.push(NavDestination.DianjiSearch)
            })
            PlaceholderNotice(sample)
            cont?.let {
                ContinueReadingCard(progress = it, onClick = { p -> openBookReader(p.bookId, p.volumeId, p.pieceId, nav, p.bookTitle) })
            }
            // The count label is empty when total is 0, which includes before the first response
            // arrives.
            SectionHeader(title = "典籍书架", sub = if (total > 0) "$total 部" else "")
            if (cates.isNotEmpty()) {
                // Chips appear only after categories load; selecting one writes cate, which
                // restarts the books effect.
                ChannelTabs(list = cates, sel = cate, onSel = { cate = it })
            }
            if (err.isNotBlank()) {
                Text(
                    err,
                    Modifier.padding(top = 14.dp),
                    color = ColorPalette.textDisabled,
                    fontSize = 12.5.sp,
                )
            }
            // Sorted on every recomposition by the latest read time, newest first. Books never
            // read count as 0 and fall to the end, and the stable sort keeps the server order
            // among them.
            BookGrid(books = books.sortedByDescending { lastRead[it.id] ?: 0L }, onClick = { b ->
                DianjiState.bookId = b.id
                DianjiState.bookBrief = b
                DianjiState.volumeId = 0
                DianjiState.pieceId = 0
                nav.push(NavDestination.DianjiDetail)
            })
            SectionHeader(title = "我的学习", sub = "批注 · 离线")
            StudyStatsRow(
                study = study.copy(
                    offlineCount = offlineCount
                ), onClick = { nav.navigate(it) }
            )
        }
    }
}

/** 分类 Chips：「全部」+ 各分类，可横向滚动。 */
@Composable
fun ChannelTabs(
    list: List<Category>,
    sel: Int?,
    onSel: (Int?) -> Unit,
) {
    Row(
        Modifier
            .fillMaxWidth()
            .horizontalScroll(rememberScrollState())
            .padding(top = 4.dp),
        horizontalArrangement = Arrangement.spacedBy(7.dp),
    ) {
        // The 「全部」 chip stands for a null selection, so it is active exactly when no category is
        // chosen.
        Chip(text = "全部", active = sel == null, onClick = { onSel(null) })
        list.forEach {
            Chip(text = it.name, active = sel == it.id, onClick = { onSel(it.id) })
        }
    }
}

/** Chip 视觉（active = ink 底/白字；非 active = card 底/inkSoft 字）。 */
@Composable
fun Chip(
    text: String,
    active: Boolean,
    onClick: () -> Unit,
) {
    // Clip comes before background and clickable, so both the fill and the ripple follow the
    // rounded shape. Padding comes after clickable, so it counts as part of the tap target.
    Text(
        text,
        Modifier
            .clip(RoundedCornerShape(11.dp))
            .background(if (active) ColorPalette.ink else ColorPalette.card)
            .clickable(onClick = onClick)
            .padding(horizontal = 14.dp, vertical = 7.dp),
        color = if (active) Color.White else ColorPalette.inkSoft,
        fontSize = 12.5.sp,
        fontWeight = FontWeight.SemiBold,
    )
}

/** 续读卡：封面 + CONTINUE 标签 + 标题 · 卷 + 进度条与页码，右下角续读按钮。 */
@Composable
fun ContinueReadingCard(
    progress: DjProgress,
    onClick: (DjProgress) -> Unit,
) {
    // The whole card is clickable, and the 续读 button below calls the same callback with the same
    // progress.
    Box(
        Modifier
            .fillMaxWidth()
            .padding(top = 12.dp)
            .clip(RoundedCornerShape(18.dp))
            .background(ColorPalette.inkCardTop)
            .clickable { onClick(progress) }
            .padding(14.dp),
    ) {
        Row {
            BookCover(progress.pieceTitle, Modifier.size(width = 56.dp, height = 74.dp), 12)
            Column(
                Modifier
                    .padding(start = 13.dp)
                    .weight(1f),
            ) {
                Text(
                    "CONTINUE",
                    color = ColorPalette.gold,
                    fontSize = 9.5.sp,
                    fontWeight = FontWeight.SemiBold,
                    fontFamily = AccentFontFamily,
                )
                // Blank parts are dropped so no dangling separator appears; with an empty
                // volumeLabel, only the title shows.
                Text(
                    listOf(progress.pieceTitle, progress.volumeLabel)
                        .filter { it.isNotBlank() }
                        .joinToString(" · "),
                    Modifier.padding(top = 6.dp),
                    color = Color.White, fontSize = 16.sp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = TitleFontFamily,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                )
                Text(
                    progress.segId,
                    Modifier.padding(top = 4.dp),
                    color = Color.White.copy(alpha = 0.55f), fontSize = 11.sp,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                )
                // progress mini
                Box(
                    Modifier
                        .fillMaxWidth()
                        .padding(top = 11.dp, end = 64.dp)
                        .height(4.dp)
                        .clip(RoundedCornerShape(999.dp))
                        .background(Color.White.copy(alpha = 0.16f)),
                ) {
                    Box(
                        Modifier
                            .fillMaxWidth(progress.percent.coerceIn(0, 100) / 100f)
                            .height(4.dp)
                            .clip(RoundedCornerShape(999.dp))
                            .background(ColorPalette.gold),
                    )
                }
                Row(
                    Modifier
                        .fillMaxWidth()
                        .padding(top = 8.dp, end = 64.dp),
                ) {
                    Text(
                        if (progress.pageTotal > 0) "页 ${progress.pageNo} / ${progress.pageTotal}" else "",
                        color = Color.White.copy(alpha = 0.6f),
                        fontSize = 10.sp,
                        fontFamily = AccentFontFamily,
                    )
                    Spacer(Modifier.weight(1f))
                    Text(
                        "${progress.percent}%",
                        color = Color.White.copy(alpha = 0.6f),
                        fontSize = 10.sp,
                        fontFamily = AccentFontFamily,
                    )
                }
            }
        }
        // Aligned to BottomEnd inside the Box, so it overlays the card's corner rather than taking
        // part in the Row layout.
        Text(
            "续读",
            Modifier
                .align(Alignment.BottomEnd)
                .clip(RoundedCornerShape(999.dp))
                .background(ColorPalette.gold)
                .clickable { onClick(progress) }
                .padding(horizontal = 13.dp, vertical = 6.dp),
            color = ColorPalette.inkCardTop,
            fontSize = 11.5.sp,
            fontWeight = FontWeight.Bold,
        )
    }
}

/** 书籍 grid：每行 3 列，末行不足时以等宽空位补齐。 */
@Composable
fun BookGrid(
    books: List<Book>,
    onClick: (Book) -> Unit,
) {
    // Books are split into rows of three; for example, 7 books give rows of 3, 3 and 1. An empty
    // list draws no rows.
    books.chunked(3).forEach { row ->
        Row(
            Modifier
                .fillMaxWidth()
                .padding(top = 12.dp),
            horizontalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            row.forEach { b ->
                Column(
                    Modifier
                        .weight(1f)
                        .clickable { onClick(b) },
                ) {
                    BookCover(
                        b.title,
                        Modifier
                            .fillMaxWidth()
                            .height(126.dp),
                        15,
                        9,
                        badge = if (b.hasOriginalImage) "有原图" else null,
                    )
                    Text(
                        b.title,
                        Modifier.padding(top = 8.dp),
                        color = ColorPalette.ink,
                        fontSize = 12.sp,
                        fontWeight = FontWeight.SemiBold,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 2,
                    )
                    Text(
                        b.author,
                        Modifier.padding(top = 3.dp),
                        color = ColorPalette.textSecondary,
                        fontSize = 10.sp,
                        fontFamily = AccentFontFamily,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                    )
                }
            }
            // The short last row is padded with weighted spacers. A row of 1 gets 2 spacers, so
            // its cover keeps the same width as covers in full rows.
            repeat(3 - row.size) { Spacer(Modifier.weight(1f)) }
        }
    }
}

/** 「我的学习」三行：我的批注 / 离线典籍 / 阅读记录，点击进入对应页面。 */
@Composable
fun StudyStatsRow(
    study: DjStudySummary,
    onClick: (NavDestination) -> Unit,
) {
    // Each entry bundles the icon resource, labels, formatted count and target destination; the
    // list is rebuilt on every composition from the current study values.
    data class Row4(val icon: Int, val title: String, val sub: String, val count: String, val route: NavDestination)
    val rows = listOf(
        Row4(
            icon = R.drawable.ic_dj_pen_edit,
            title = "我的批注",
            sub = "带引文与标签",
            count = "${study.noteCount}",
            route = NavDestination.DianjiNotes,
        ),
        Row4(
            icon = R.drawable.ic_dj_download,
            title = "离线典籍",
            sub = "无网也能阅读正文",
            count = "${study.offlineCount} 部",
            route = NavDestination.DianjiOffline,
        ),
        Row4(
            icon = R.drawable.ic_dj_clock,
            title = "阅读记录",
            sub = "近 30 天",
            count = "${study.recentCount} 部",
            route = NavDestination.DianjiHistory,
        ),
    )
    Column(
        Modifier
            .fillMaxWidth()
            .padding(top = 6.dp)
            .clip(RoundedCornerShape(16.dp))
            .background(ColorPalette.card),
    ) {
        /**
         * A divider goes before every row except the first, so the three rows get two dividers.
         */
        rows.forEachIndexed { i, r ->
            if (i > 0) {
                Box(
                    Modifier
                        .fillMaxWidth()
                        .height(1.dp)
                        .background(ColorPalette.line),
                )
            }
            // A tap passes the row's own destination to onClick, and the caller navigates there.
            Row(
                Modifier
                    .fillMaxWidth()
                    .clickable { onClick(r.route) }
                    .padding(horizontal = 15.dp, vertical = 14.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Box(
                    Modifier
                        .size(30.dp)
                        .clip(RoundedCornerShape(10.dp))
                        .background(ColorPalette.chipMute),
                    contentAlignment = Alignment.Center,
                ) {
                    Icon(
                        painterResource(r.icon),
                        null,
                        Modifier.size(16.dp),
                        tint = ColorPalette.inkSoft,
                    )
                }
                Column(
                    Modifier
                        .padding(start = 12.dp)
                        .weight(1f),
                ) {
                    Text(r.title, color = ColorPalette.ink, fontSize = 14.sp, fontWeight = FontWeight.SemiBold)
                    Text(
                        r.sub,
                        Modifier.padding(top = 2.dp),
                        color = ColorPalette.textSecondary,
                        fontSize = 10.5.sp,
                    )
                }
                Text(
                    r.count,
                    color = ColorPalette.textSecondary,
                    fontSize = 12.sp,
                    fontFamily = AccentFontFamily,
                )
                Icon(
                    painterResource(R.drawable.ic_disc_chevron),
                    null,
                    Modifier
                        .size(16.dp)
                        .padding(start = 4.dp),
                    tint = ColorPalette.textDisabled,
                )
            }
        }
    }
}
