/*
 * Shows the user's learning history as a paged list grouped by day, with a type filter,
 * continue-learning cards and a clear-history dialog. HistoryScreen keeps all state in remembered
 * Compose state. A LaunchedEffect fetches page 1 from HistoryRepository, loadMore appends later
 * pages through the remembered coroutine scope, and the filter narrows the loaded items in memory
 * without fetching again. Depending on LayoutPolicy, the state goes either to HistoryWideLayout or
 * to the narrow column built here, where formatDayLabel groups the entries and HistoryItemRow
 * draws each one. The helpers at the end turn epoch seconds and durations into the labels those
 * rows show.
 */
@file:JvmName("HistoryScreenKt")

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
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.gartevio.guoxue.R
import com.gartevio.guoxue.data.HistoryItem
import com.gartevio.guoxue.data.HistoryRepository
import com.gartevio.guoxue.data.HistoryRequest
import com.gartevio.guoxue.ui.nav.AppNavigator
import com.gartevio.guoxue.ui.nav.GxNavPolicy as LayoutPolicy
import com.gartevio.guoxue.ui.nav.LocalGxLayoutMode as LocalWindowLayout
import com.gartevio.guoxue.ui.study.StudyEmptyState
import com.gartevio.guoxue.ui.study.StudyPageHeader
import com.gartevio.guoxue.ui.study.StudyStatusBar as StudySystemBars
import com.gartevio.guoxue.ui.study.isToday
import com.gartevio.guoxue.ui.theme.AppColors
import com.gartevio.guoxue.ui.theme.Dimens
import com.gartevio.guoxue.ui.theme.TitleFontFamily
import com.gartevio.guoxue.ui.theme.rememberDimens
import com.gartevio.guoxue.ui.ucenter.CourseFilter as HistoryFilter
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.launch

/**
 * Shared formatter that gives the month and day without leading zeros and without the year; within
 * this file only formatDayLabel uses it.
 */
private val dateFormat = SimpleDateFormat("M 月 d 日", Locale.CHINA)

@Composable
fun HistoryScreen(nav: AppNavigator) {
    val theme = rememberDimens()
    val scope = rememberCoroutineScope()
    // items holds every page loaded so far, before filtering. total is the server-side count and
    // page is the last page fetched successfully; loadMore uses both to decide whether to fetch
    // and which page to ask for.
    val itemsState = remember { mutableStateOf<List<HistoryItem>>(emptyList()) }
    var items by itemsState
    val totalState = remember { mutableIntStateOf(0) }
    var total by totalState
    var page by remember { mutableIntStateOf(1) }
    // loading covers only the first-page fetch and starts true, so the spinner shows before the
    // effect has run. loadingMore guards the paging call separately.
    var loading by remember { mutableStateOf(true) }
    var loadingMore by remember { mutableStateOf(false) }
    var showClear by remember { mutableStateOf(false) }
    // The filter applies only to items already loaded; changing it never starts a fetch.
    var filter by remember { mutableStateOf(HistoryFilter.All) }
    val windowLayout = LocalWindowLayout.current
    StudySystemBars()

    // 首页加载
    LaunchedEffect(Unit) {
        // Keyed on Unit, so this runs once when the screen enters composition. On a failed or
        // empty response, items stays empty and total stays 0, loading still ends and the empty
        // state appears. loadMore then does nothing, because 0 >= 0.
        loading = true
        val resp = HistoryRepository.fetchHistory(HistoryRequest(page = 1, tagId = null))
        if (resp.isSuccess && resp.data != null) {
            items = resp.data!!.list
            total = resp.data!!.total
            page = 1
        }
        loading = false
    }

    fun loadMore() {
        // Returns early while a page is in flight or once every server item is loaded, e.g. 20 of
        // 20. loadingMore is set before the launch, so a second tap in the same frame is ignored.
        if (loadingMore || items.size >= total) return
        loadingMore = true
        scope.launch {
            // page advances only after a successful response, so after a failed fetch the next
            // call asks for the same page again. loadingMore is cleared in both cases.
            val nextPage = page + 1
            val resp = HistoryRepository.fetchHistory(HistoryRequest(page = nextPage, tagId = null))
            if (resp.isSuccess && resp.data != null) {
                // New pages are appended in server order. total is not refreshed here, so the stop
                // condition keeps using the count from page 1.
                items =
                    items + resp.data!!.list
                page = nextPage
            }
            loadingMore = false
        }
    }

    // Closes the dialog first, then asks the server to clear; on success HistoryLoader empties the
    // list and count. Afterwards items.size equals total (both 0), so loadMore stays inert and the
    // empty state shows.
    fun clearHistory() {
        showClear = false
        scope.launch {
            HistoryLoader(itemsState, totalState)
        }
    }

    // A filter whose type is null passes every item; any other filter keeps only items with an
    // equal type. This is recomputed from the full items list on each recomposition.
    val filtered = items.filter { f -> filter.type == null || f.type == filter.type }

    // The wide layout receives the filtered list for display but the unfiltered items.size and
    // total for paging, the same split the narrow footer uses below.
    if (LayoutPolicy.useWideLayout(LayoutPolicy.Page.HISTORY, windowLayout)) {
        historyPage(
            nav,
            ArrayList(filtered),
            loading,
            loadingMore,
            items.size,
            total,
            filter,
            { filter = it },
            { loadMore() },
            { showClear = true },
        )
    } else {
        Column(modifier = Modifier.fillMaxSize().background(AppColors.background)) {
            StudyPageHeader("历史学习", "按日期回溯 · 点开即续播", "忆", nav, 22)
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(AppColors.background)
                    .padding(start = theme.dp(16), top = theme.dp(13), end = theme.dp(16), bottom = theme.dp(9)),
                horizontalArrangement = Arrangement.spacedBy(theme.dp(8)),
            ) {
                // One chip per HistoryFilter entry, in declaration order. Tapping a chip sets the
                // shared filter state, and the selected chip is the one equal to it.
                HistoryFilter.entries.forEach { option ->
                    FilterChip(theme, option.label, filter == option) { filter = option }
                }
            }
            Box(
                modifier = Modifier.fillMaxWidth().height(1.dp).background(Color(0xFFE6DDCC))
            )

            if (loading) {
                Box(
                    modifier = Modifier.fillMaxSize(),
                    contentAlignment = Alignment.Center
                ) { CircularProgressIndicator(color = AppColors.primary) }
            } else if (filtered.isEmpty()) {
                // An empty result after filtering also lands here, even when items of other types
                // are loaded.
                StudyEmptyState(
                    glyph = "初",
                    title = "还没有开始学习",
                    sub = "听过的每一讲都会记在这里\n随时从上次停下的地方接着学",
                    primaryLabel = "去我的课程",
                    onPrimary = { nav.openMyCourses() },
                    ghostLabel = "看免费公开课",
                    onGhost = { nav.openFreeCourses() },
                )
            } else {
                // groupBy keeps first-seen order, so day sections follow the order in which the
                // server returned the items. Entries with no view time (0 or less) all fall into
                // one 更早 group, placed where the first such entry appears.
                val days =
                    filtered.groupBy { formatHistoryDayLabel(it.viewTime) }
                LazyColumn(
                    modifier = Modifier.fillMaxSize(),
                    contentPadding = PaddingValues(theme.dp(16), theme.dp(14), theme.dp(16), theme.dp(20)),
                    verticalArrangement = Arrangement.spacedBy(theme.dp(11)),
                ) {
                    // Each day adds a header item and then one item per entry. No keys are given,
                    // so items are identified by position.
                    days.forEach { (day, list) ->
                        item { DayHeaderItem(theme, day) }
                        items(list) { item ->
                            DayItemsContent(nav, item)
                        }
                    }
                    // The footer compares the unfiltered count with total, so paging goes on while
                    // a filter is active.
                    item {
                        LoadMoreItem(
                            theme = theme,
                            loadingMore = loadingMore,
                            itemCount = items.size,
                            total = total,
                            onLoadMore = { loadMore() },
                            onClear = { showClear = true },
                        )
                    }
                }
            }
        }
    }

    // Drawn outside the layout branch, so the wide and narrow layouts both open this same dialog
    // by setting showClear.
    if (showClear) {
        AlertDialog(
            onDismissRequest = { showClear = false },
            confirmButton = {
                TextButton(onClick = { clearHistory() }) { Text("清空") }
            },
            dismissButton = {
                TextButton(onClick = { showClear = false }) { Text("取消") }
            },
            title = { Text("清空学习历史") },
            text = {
                Text(
                    "清空后这里不再显示历史记录,已学进度与完成状态不受影响。",
                    color = AppColors.textSecondary,
                    fontSize = theme.sp(13),
                )
            },
            containerColor = AppColors.card,
        )
    }
}

/** 单条历史卡片：上方课程行点开课程；下方播放行与按钮继续学习 */
@Composable
internal fun HistoryItemRow(
    item: HistoryItem,
    onClick: () -> Unit,
    onContinue: () -> Unit,
) {
    val theme = rememberDimens()
    // Finished only when status is exactly "finish". This fills the bar completely, shows 已看完 and
    // changes the button text.
    val finished = item.status == "finish"
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(theme.dp(14)))
            .background(AppColors.card)
            .border(1.dp, AppColors.border, RoundedCornerShape(theme.dp(14))),
    ) {
        // The top strip opens the course through onClick; the lower row and its button both call
        // onContinue.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .background(Color(0xFFFAF5EA))
                .clickable(onClick = onClick)
                .padding(horizontal = theme.dp(12), vertical = theme.dp(9)),
            horizontalArrangement = Arrangement.spacedBy(theme.dp(8)),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // 课程名为空时回退到另一字段，仍为空则显示"查看课程"
            val course = item.courseTitle.ifBlank { item.courseName }
            // Example: with a blank courseTitle, a blank courseName and type classroom, the result
            // is 查看课程 · 回放.
            val title = buildString {
                append(if (course.isBlank()) "查看课程" else course)
                if (item.type == "classroom") append(" · 回放")
            }
            Text(
                text = title,
                modifier = Modifier.weight(1f),
                color = AppColors.textSecondary,
                fontSize = theme.sp(12),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )
            Text(
                text = "›",
                color = Color(0xFFC9C0AE),
                fontSize = theme.sp(13),
            )
        }
        Box(
            modifier = Modifier.fillMaxWidth().height(1.dp).background(Color(0xFFF1E9DB))
        )
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clickable(onClick = onContinue)
                .padding(horizontal = theme.dp(12), vertical = theme.dp(11)),
            horizontalArrangement = Arrangement.spacedBy(theme.dp(11)),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Box(
                modifier = Modifier
                    .size(theme.dp(30))
                    .clip(CircleShape)
                    .background(Color(0xFFFDF1EF)),
                contentAlignment = Alignment.Center,
            ) {
                Icon(
                    painter = painterResource(R.drawable.ic_play),
                    contentDescription = "播放",
                    modifier = Modifier.size(theme.dp(13)),
                    tint = AppColors.primary,
                )
            }
            Column(modifier = Modifier.weight(1f)) {
                // Falls back to courseTitle only, not to courseName.
                Text(
                    text = item.lessonTitle.ifBlank { item.courseTitle },
                    color = AppColors.textPrimary,
                    fontSize = theme.sp(13.5),
                    fontWeight = FontWeight.Bold,
                    fontFamily = TitleFontFamily,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                )
                Spacer(modifier = Modifier.height(theme.dp(7)))
                // 进度条 + 文案：已看完=满条；有总时长=m/n；无总时长=不显示条
                val pct = progressFraction(item.onceTime, item.totalTime, finished)
                Row(
                    horizontalArrangement = Arrangement.spacedBy(theme.dp(8)),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // The grey track is always drawn. The fill inside covers pct of its width,
                    // e.g. 30 of 120 seconds gives 0.25.
                    Box(
                        modifier = Modifier
                            .weight(1f)
                            .height(theme.dp(3))
                            .clip(RoundedCornerShape(theme.dp(2)))
                            .background(Color(0xFFEEE4D3))
                    ) {
                        // A null or zero pct draws no fill, so only the empty track shows.
                        if (pct != null && pct > 0f) {
                            Box(
                                modifier = Modifier
                                    .fillMaxWidth(pct)
                                    .height(theme.dp(3))
                                    .background(AppColors.primary)
                            )
                        }
                    }
                    Text(
                        text = when {
                            finished -> "已看完"
                            item.totalTime > 0L -> {
                                // When a total time exists, a zero position shows as 0:00 rather
                                // than blank, e.g. onceTime 0 and totalTime 754 give 0:00 / 12:34.
                                val cur = formatDuration(item.onceTime).takeIf { it.isNotBlank() } ?: "0:00"
                                "$cur / ${formatDuration(item.totalTime)}"
                            }

                            else -> {
                                // Without a total time, a zero position reads 刚开始; any other
                                // position reads 看到 plus the time.
                                val t = formatDuration(item.onceTime)
                                if (t.isBlank()) "刚开始" else "看到 $t"
                            }
                        },
                        color = AppColors.textHint,
                        fontSize = theme.sp(10.5),
                    )
                }
            }
            // The button has its own clickable for taps on it, and these reach the same onContinue
            // as the row.
            Box(
                modifier = Modifier
                    .clip(RoundedCornerShape(theme.dp(14)))
                    .background(AppColors.primary)
                    .clickable(onClick = onContinue)
                    .padding(horizontal = theme.dp(12), vertical = theme.dp(6)),
            ) {
                Text(
                    text = if (finished) "再看一遍" else "继续学习",
                    color = Color.White,
                    fontSize = theme.sp(11.5),
                )
            }
        }
    }
}

@Composable
private fun FilterChip(
    theme: Dimens,
    label: String,
    selected: Boolean,
    onClick: () -> Unit,
) {
    // Clipping before background and clickable keeps both the fill and the ripple pill-shaped.
    // Only unselected chips get the border, because the selected fill already marks the chosen
    // chip.
    val shape = CircleShape
    Box(
        modifier = Modifier
            .height(theme.dp(33))
            .clip(shape)
            .background(if (selected) AppColors.primary else AppColors.card)
            .then(if (!selected) Modifier.border(1.dp, Color(0xFFE6DDCC), shape) else Modifier)
            .clickable(onClick = onClick)
            .padding(horizontal = theme.dp(14)),
        contentAlignment = Alignment.Center,
    ) {
        Text(
            text = label,
            color = if (selected) Color.White else AppColors.textSecondary,
            fontSize = theme.sp(12.5),
            fontWeight = if (selected) FontWeight.Bold else FontWeight.Normal,
        )
    }
}

/* ── 日期分组 + 时间格式化 ────────────────────────────────────────────────── */

private fun formatHistoryDayLabel(epochSec: Long): String = when {
    // Non-positive times cannot be dated, so they group under 更早. Times are epoch seconds and are
    // multiplied by 1000 for Date; today's entries get a 今天 prefix before the date.
    epochSec <= 0L -> "更早"
    isToday(epochSec) -> "今天 · " + dateFormat.format(Date(epochSec * 1000L))
    else -> dateFormat.format(Date(epochSec * 1000L))
}

internal fun formatDuration(sec: Long): String = when {
    // Minutes are not turned into hours: 125 gives 2:05 and 3725 gives 62:05. Zero or negative
    // gives an empty string, which callers replace with their own text.
    sec <= 0L -> ""
    else -> String.format("%d:%02d", sec / 60, sec % 60)
}

/** 进度 0..1：onceTime/totalTime；finish → 1；无 totalTime → null（不显示条） */
internal fun progressFraction(onceTime: Long, totalTime: Long, finished: Boolean): Float? = when {
    // Finished takes priority over any times. Otherwise the ratio is clamped, so a position past
    // the total, e.g. 150 of 120, still gives 1, and a negative position gives 0.
    finished -> 1f
    totalTime <= 0L -> null
    else -> (onceTime.toFloat() / totalTime).coerceIn(0f, 1f)
}
