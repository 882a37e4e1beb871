/*
 * Draws a study-history screen in Compose that shows a spinner, an empty state or a two-column
 * grid of history cards grouped by day. All data comes in as parameters: the item list, the loaded
 * and total counts, the active filter and the loading flags. Every user action goes back out
 * through a callback or `NavActions`, so these composables keep no state of their own apart from a
 * remembered subject style. Paging works through a sentinel grid item that asks for more when it
 * is composed. Each card builds its badge, progress bar and labels from the `HistoryItem` fields.
 */
package com.gartevio.guoxue.ui.ucenter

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
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil3.compose.AsyncImage
import com.gartevio.guoxue.data.HistoryItem
import com.gartevio.guoxue.net.ApiUrls
import com.gartevio.guoxue.ui.common.drawGradientBackground
import com.gartevio.guoxue.ui.nav.NavActions
import com.gartevio.guoxue.ui.theme.AppTypography
import com.gartevio.guoxue.ui.theme.ColorPalette
import com.gartevio.guoxue.ui.theme.SubjectStyles

/**
 * 学习历史页：
 *   - 顶部页头 + 筛选 Tab + 右侧"清空历史"
 *   - 按日聚合历史，双列 grid
 *   - 卡片底部"继续学习" / "再看一遍"
 */
@Composable
fun historyPage(
    nav: NavActions,
    list: ArrayList<HistoryItem>,
    loading: Boolean,
    loaded: Boolean,
    loadedCount: Int,
    totalCount: Int,
    filter: CourseFilter,
    onFilterChange: (CourseFilter) -> Unit,
    onLoadMore: () -> Unit,
    onClearRequest: () -> Unit,
) {
    // The header and filter bar take their natural height, and the weighted box below gets
    // whatever height is left.
    Column(
        Modifier.fillMaxSize().background(ColorPalette.bg)
    ) {
        UCenterPageHeader(
            "忆",
            "历史学习",
            "看过的每一讲，都能从上次的位置继续",
            30,
            60,
            nav,
        )

        // `totalCount` is passed as the count, so the clear link depends on the total the caller
        // reports, not on how many items are loaded.
        filterBar(totalCount, filter, onFilterChange, onClearRequest)

        Box(Modifier.fillMaxWidth().height(1.dp).background(ColorPalette.faint))

        // Center alignment only matters for the spinner and the empty state, because the grid
        // fills the whole box.
        Box(
            Modifier.weight(1f).fillMaxWidth(),
            contentAlignment = Alignment.Center,
        ) {
            // Loading is checked first, so the spinner replaces the content even if the list still
            // holds earlier items.
            if (loading) {
                CircularProgressIndicator(color = ColorPalette.primary)
            } else if (list.isEmpty()) {
                // The empty state appears only when not loading and the list has no items.
                emptyState(nav)
            } else {
                // `loaded` is passed in the position of historyList's `loading` parameter, which
                // decides whether the sentinel calls `onLoadMore`.
                historyList(list, loadedCount, totalCount, loaded, nav, onLoadMore)
            }
        }
    }
}

/** 筛选 Chip 行 + 右侧"清空历史" */
@Composable
fun filterBar(
    count: Int,
    filter: CourseFilter,
    onFilterChange: (CourseFilter) -> Unit,
    onClearRequest: () -> Unit,
) {
    Row(
        Modifier.fillMaxWidth().background(ColorPalette.card)
            .padding(start = 32.dp, top = 16.dp, end = 32.dp, bottom = 12.dp),
        horizontalArrangement = Arrangement.spacedBy(10.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // One chip is drawn per `CourseFilter` entry, in declaration order, and only the entry
        // equal to `filter` is styled as active.
        CourseFilter.entries.forEach { f ->
            val active = f == filter
            // The shape is clipped before the background so the fill is rounded. The modifier is a
            // `var` because the border is added only for inactive chips.
            var chip = Modifier
                .clip(RoundedCornerShape(16.dp))
                .background(if (active) ColorPalette.primary else ColorPalette.card)
            // 未选中的 Chip 额外描边
            if (!active) {
                chip = chip.border(1.dp, ColorPalette.faint, RoundedCornerShape(16.dp))
            }
            // `clickable` comes after the clip, so the ripple stays inside the rounded shape.
            // Padding comes after `clickable`, so the whole padded chip responds to taps.
            Box(
                chip
                    .clickable { onFilterChange(f) }
                    .padding(horizontal = 16.dp, vertical = 7.dp)
            ) {
                Text(
                    f.label,
                    fontSize = 12.5.sp,
                    fontWeight = if (active) FontWeight.Medium else FontWeight.Normal,
                    color = if (active) Color.White else ColorPalette.ink2,
                )
            }
        }
        // The weighted spacer pushes the clear link to the far right of the row.
        Spacer(Modifier.weight(1f))

        // The clear link is hidden when the count is zero or negative, so there is nothing to
        // clear from an empty history.
        if (count > 0) {
            Text(
                "清空历史", fontSize = 12.5.sp, color = ColorPalette.muted,
                modifier = Modifier.clickable(onClick = onClearRequest),
            )
        }
    }
}

/**
 * Lays out the history as a two-column lazy grid with one full-width date header per day. A
 * trailing sentinel item triggers `onLoadMore` while fewer items are loaded than exist.
 */
@Composable
fun historyList(
    list: ArrayList<HistoryItem>,
    loadedCount: Int,
    totalCount: Int,
    loading: Boolean,
    nav: NavActions,
    onLoadMore: () -> Unit,
) {
    // 按 "日" 聚合；保留入参顺序
    val groups = list.groupBy { item -> formatDayLabel(item.lastTime) }

    LazyVerticalGrid(
        columns = GridCells.Fixed(2),
        modifier = Modifier.fillMaxSize(),
        contentPadding = PaddingValues(start = 32.dp, top = 22.dp, end = 32.dp, bottom = 22.dp),
        horizontalArrangement = Arrangement.spacedBy(16.dp),
    ) {
        // `groupBy` keeps keys in the order each one first appears, and it merges items with the
        // same day even when they are not adjacent. For example, [A today, B yesterday, C today]
        // becomes today [A, C] then yesterday [B].
        groups.forEach { (day, dayItems) ->
            item(span = { GridItemSpan(maxLineSpan) }) {
                // The header spans `maxLineSpan`, so each day starts on a fresh row. A day with an
                // odd number of cards leaves an empty cell beside its last card.
                Text(day, fontSize = 13.sp, color = ColorPalette.ink3)
            }
            // The whole card opens the course, while the action area resumes study at the saved
            // position.
            items(dayItems) { item ->
                courseCard(
                    item,
                    onCardClick = { nav.openCourse(item) },
                    onActionClick = { nav.resumeStudy(item) },
                )
            }
        }
        // 还有未加载的记录时，滑到底自动加载更多
        if (loadedCount < totalCount) {
            // A lazy grid composes only the items near the viewport, so this full-width sentinel,
            // and with it the load request, runs only once the user scrolls to the end.
            item(span = { GridItemSpan(maxLineSpan) }) {
                // Keying on `loadedCount` makes the effect fire when the sentinel first enters
                // composition and again whenever the count changes while it stays visible. For
                // example, with 20 of 45 loaded it requests more; after 40 arrive it requests
                // again; at 45 the sentinel is gone. A load that leaves the count unchanged does
                // not fire again until the sentinel leaves and re-enters.
                LaunchedEffect(loadedCount) {
                    // No request is made while the flag passed in as `loading` is true.
                    if (!loading) onLoadMore()
                }
            }
        }
    }
}

/**
 * Draws one history card in three parts: a header row that calls `onCardClick`, a body row with
 * progress, and a bottom button. The body row and the button both call `onActionClick`.
 */
@Composable
fun courseCard(item: HistoryItem, onCardClick: () -> Unit, onActionClick: () -> Unit) {
    // Only the exact status string "finish" counts as finished. Any other value is shown as in
    // progress.
    val finished = item.status == "finish"
    // Only source "classroom" gets the replay badge. Every other source, including blank, is
    // labelled as an online course.
    val isClassroom = item.source == "classroom"
    val (badge, badgeFg, badgeBg) = when {
        isClassroom -> Triple("面授回放", Color(0xFF8A5A2E), Color(0xFFFDF3E4))
        else -> Triple("在线课程", ColorPalette.primary, Color(0xFFFDF1EF))
    }
    // The falls back from `setTitle` to `planTitle` to a fixed label, and classroom items get a
    // suffix. For example, a blank setTitle with planTitle "X" on a classroom item gives "X · 回放".
    val badgeText = "${item.setTitle.ifBlank { item.planTitle }.ifBlank { "查看课程" }}${if (isClassroom) " · 回放" else ""}"

    // The card is clipped to the same shape used for its border, so the header's tinted background
    // does not overflow the rounded corners.
    Column(
        Modifier
            .clip(RoundedCornerShape(16.dp))
            .background(ColorPalette.card)
            .border(1.dp, ColorPalette.faint, RoundedCornerShape(16.dp))
    ) {
        // 顶部：课程类型徽标 + 课程名 + 进课程
        Row(
            Modifier
                .fillMaxWidth()
                .background(Color(0xFFFBF5EA))
                .clickable(onClick = onCardClick)
                .padding(horizontal = 16.dp, vertical = 12.dp),
            horizontalArrangement = Arrangement.spacedBy(10.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Box(
                Modifier
                    .clip(RoundedCornerShape(5.dp))
                    .background(badgeBg)
                    .padding(horizontal = 8.dp, vertical = 3.dp)
            ) {
                Text(
                    badge,
                    color = badgeFg,
                    fontSize = 10.sp,
                )
            }
            // The weight gives the title whatever width the badge and the "进课程 ›" link leave, and
            // long titles end in an ellipsis on one line.
            Text(
                badgeText,
                modifier = Modifier.weight(1f),
                color = ColorPalette.ink2,
                fontSize = 12.5.sp,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )
            Text("进课程 ›", color = ColorPalette.ink3, fontSize = 12.sp)
        }

        // The 1dp divider separates the course header from the body.
        Box(Modifier.fillMaxWidth().height(1.dp).background(Color(0xFFF1E9DB)))

        // 主体信息
        Row(
            Modifier
                .fillMaxWidth()
                .clickable(onClick = onActionClick)
                .padding(horizontal = 16.dp, vertical = 14.dp),
            horizontalArrangement = Arrangement.spacedBy(14.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The thumbnail has a fixed size of 120×74dp, so the text column beside it takes all
            // remaining width.
            courseThumbnail(item)

            Column(Modifier.weight(1f)) {
                // 标题
                Text(
                    item.taskTitle.ifBlank { item.setTitle },
                    fontSize = 14.sp,
                    color = ColorPalette.ink,
                    fontWeight = FontWeight.Medium,
                    fontFamily = AppTypography.serifFamily,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                )
                // The title falls back to `setTitle` when `taskTitle` is blank.
                Spacer(Modifier.height(10.dp))

                // 进度条（finished 视为 100%）
                val pct = progressFraction(item.position, item.duration, finished)
                // The progress fraction may be null. When it is, the track is still drawn, but
                // with no fill.
                Row(
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Box(
                        Modifier.weight(1f).height(4.dp)
                            .clip(RoundedCornerShape(2.dp))
                            .background(Color(0xFFEDE6D7))
                    ) {
                        // The fill is skipped for null or zero progress, so an unstarted item
                        // shows an empty track rather than a zero-width box.
                        if (pct != null && pct > 0f) {
                            Box(
                                Modifier.fillMaxWidth(pct).height(4.dp)
                                    .background(ColorPalette.primary)
                            )
                        }
                    }

                    // 进度文本
                    Text(
                        if (finished) "已看完" else if (item.duration > 0L) {
                            // There are three cases. Finished items show a fixed label. With a
                            // known duration the text is "position / duration", where a blank
                            // position shows as "0:00". Without a duration it shows "看到 position",
                            // or "刚开始" when the formatted position is blank.
                            val posText = formatDuration(item.position).ifBlank { "0:00" }
                            val durText = formatDuration(item.duration)
                            "$posText / $durText"
                        } else formatDuration(item.position).let { if (it.isBlank()) "刚开始" else "看到 $it" },
                        fontSize = 11.sp,
                        color = ColorPalette.ink3,
                    )
                }
            }
        }

        // 底部行动按钮
        Box(
            Modifier
                .fillMaxWidth()
                .height(36.dp)
                .background(ColorPalette.primary)
                .clickable(onClick = onActionClick),
            contentAlignment = Alignment.Center,
        ) {
            // Only the label changes with `finished`. The button always calls `onActionClick`.
            Text(
                if (finished) "再看一遍" else "继续学习",
                color = Color.White,
                fontSize = 12.5.sp,
                fontWeight = FontWeight.Bold,
            )
        }
    }
}

/**
 * Shown when the list is empty. It offers two ways forward, my courses and free public courses,
 * both through `NavActions`.
 */
@Composable
fun emptyState(nav: NavActions) {
    Column(
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The shadow is applied before the clip, so it is drawn outside the circle instead of
        // being cut off. The border is drawn last, on top of the fill.
        Box(
            Modifier
                .size(104.dp)
                .shadow(
                    8.dp,
                    CircleShape,
                    ambientColor = Color(0x4D3C2D1E),
                    spotColor = Color(0x4D3C2D1E),
                )
                .clip(CircleShape)
                .background(Color(0xFFFBF5EA))
                .border(1.dp, Color(0xFFE6DDCC), CircleShape),
            contentAlignment = Alignment.Center,
        ) {
            Text(
                "初",
                color = Color(0x47B23A2E),
                fontSize = 50.sp,
                fontFamily = AppTypography.calligraphyFamily,
            )
        }
        Spacer(Modifier.height(22.dp))
        Text(
            "还没有学习记录",
            fontWeight = FontWeight.Bold,
            fontSize = 17.sp,
            color = ColorPalette.ink,
            fontFamily = AppTypography.serifFamily,
        )
        Spacer(Modifier.height(10.dp))
        Text(
            "看过的课时会自动记录在这里，随时从上次的位置继续；\n免费公开课的观看记录同样会保留。",
            fontSize = 12.5.sp, color = ColorPalette.muted,
            textAlign = TextAlign.Center, lineHeight = 20.sp,
        )
        Spacer(Modifier.height(26.dp))
        // 双按钮：主按钮渐变走「我的课程」，副按钮描边看免费公开课
        Row(horizontalArrangement = Arrangement.spacedBy(16.dp)) {
            // The primary button is clipped before its gradient and `clickable`, so both the fill
            // and the ripple follow the pill shape.
            Box(
                Modifier.height(42.dp)
                    .clip(RoundedCornerShape(21.dp))
                    .drawGradientBackground(168f, 0f to Color(0xFFC0402F), 1f to Color(0xFFA5291F))
                    .clickable { nav.openMyCourses() }
                    .padding(horizontal = 30.dp),
                contentAlignment = Alignment.Center,
            ) { Text("去我的课程", color = Color.White, fontSize = 14.sp, fontWeight = FontWeight.Bold) }

            // The secondary button has only a border and no background, so it reads as the
            // outlined alternative.
            Box(
                Modifier.height(42.dp)
                    .border(1.5.dp, Color(0xFFD9C3BA), RoundedCornerShape(21.dp))
                    .clickable { nav.openFreeCourses() }
                    .padding(horizontal = 30.dp),
                contentAlignment = Alignment.Center,
            ) {
                Text(
                    "看免费公开课",
                    color = ColorPalette.primary,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Bold,
                )
            }
        }
    }
}

/**
 * Shows the item's cover image when its URL resolves, and otherwise shows a calligraphy badge
 * character from the subject style matched on the title.
 */
@Composable
fun courseThumbnail(item: HistoryItem) {
    // HistoryItem 自带 cover，能解析出地址时显示封面图，否则显示学科徽标字
    val imageUrl = ApiUrls.resolveMediaUrl(item.cover)
    // The style lookup is remembered and keyed on both titles, so it runs again only when a title
    // changes. The URL, by contrast, is resolved on every recomposition.
    val style = remember(item.taskTitle, item.setTitle) {
        SubjectStyles.findStyle(item.taskTitle.ifBlank { item.setTitle })
    }
    Box(
        Modifier
            .size(120.dp, 74.dp)
            .clip(RoundedCornerShape(10.dp))
            .drawGradientBackground(150f, 0f to Color(0xFF443428), 1f to Color(0xFF241A14)),
        contentAlignment = Alignment.Center,
    ) {
        // A null resolved URL falls back to the badge text drawn over the dark gradient.
        if (imageUrl != null) {
            // `Crop` fills the 120×74 box while keeping the image's aspect ratio, and the rounded
            // clip trims the edges.
            AsyncImage(
                model = imageUrl,
                contentDescription = null,
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.Crop,
            )
        } else {
            Text(
                style.badge,
                color = Color(0x4DE2C489),
                fontSize = 28.sp,
                fontFamily = AppTypography.calligraphyFamily,
            )
        }
    }
}
