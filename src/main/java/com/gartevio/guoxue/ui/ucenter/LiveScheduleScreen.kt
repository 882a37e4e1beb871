/*
 * Builds the live-class schedule screen: it loads the upcoming and past live lists once, merges
 * and dedupes them, then either hands everything to LiveScheduleBody under the new layout or draws
 * its own month calendar above a day-grouped list of cards. The screen owns the item list, the
 * loading flag, a LiveScheduleUiState holding month offset and selected day, the set of taskIds
 * whose reminder request is in flight, and the reminder prompt. On every recomposition
 * itemsInMonth narrows the list to the shown month, itemsOnDay narrows it to the picked day, and
 * formatDayLabel groups what is left into dated sections. Cards send taps to openItem or
 * toggleRemind, and isEnded, kindLabel, itemKey and monthOfDate are shared by the calendar dots,
 * the card tags and the dedup step.
 */
package com.gartevio.guoxue.ui.ucenter

import android.content.Context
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
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.gartevio.guoxue.data.LiveListRequest
import com.gartevio.guoxue.data.LiveRepo
import com.gartevio.guoxue.data.LiveScheduleItem
import com.gartevio.guoxue.data.WxRemindInfo
import com.gartevio.guoxue.data.isVodLive
import com.gartevio.guoxue.net.AuthStore
import com.gartevio.guoxue.ui.common.overlapTop
import com.gartevio.guoxue.ui.live.WechatFollowUi
import com.gartevio.guoxue.ui.nav.GxNavPolicy
import com.gartevio.guoxue.ui.nav.LocalLayoutMode
import com.gartevio.guoxue.ui.nav.NavActions
import com.gartevio.guoxue.ui.nav.NavDestination
import com.gartevio.guoxue.ui.study.StudyEmptyState
import com.gartevio.guoxue.ui.study.StudyPageHeader
import com.gartevio.guoxue.ui.study.StudyStatusBar
import com.gartevio.guoxue.ui.study.isToday
import com.gartevio.guoxue.ui.theme.ColorPalette
import com.gartevio.guoxue.ui.theme.SerifFamily
import com.gartevio.guoxue.ui.theme.rememberGxDimens
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * 直播课表页：月历（翻月 + 选日 + 圆点标记）＋ 按开课日期分组的直播列表。
 *
 * <p>数据取 upcoming 与 past 两路，合并后按条目 key 去重、按开课时间排序。
 *
 * <p>条目分类（{@link kindLabel}）：kind=vod_live / open → 公开直播，kind=classroom → 线下班答疑。
 */
val timeFmt = SimpleDateFormat("HH:mm", Locale.CHINA)
/**
 * Formats the date part of section headings, month and day without zero padding; because its
 * output is the grouping key, items on the same calendar date fall into the same section.
 */
private val dayFmt = SimpleDateFormat("M 月 d 日", Locale.CHINA)

/** 月历圆点与图例颜色。 */
val DotOpen      = Color(0xFFB23A2E)  // 公开直播
/**
 * Used by dotColors for classroom items that are neither ended nor vod-live.
 */
val DotClassroom = Color(0xFFB08842)  // 线下班答疑
/**
 * Used both for ended items and, through dotColors, as the single dot on any day that has fully
 * passed.
 */
val DotEnded     = Color(0xFFC9C0AE)  // 已结束

/** 直播条目 kind 取值。 */
const val KIND_OPEN = "open"
/**
 * kindLabel and the card tag check isVodLive() before these kinds, so a vod-live item counts as a
 * public live whatever its kind string is.
 */
const val KIND_CLASSROOM = "classroom"
const val KIND_VOD_LIVE = "vod_live"

/** 直播课表（月历 + 按天分组列表）。 */
@Composable
fun LiveScheduleScreen(nav: NavActions) {
    val dims = rememberGxDimens()
    val context = LocalContext.current
    val scope = rememberCoroutineScope()

    // Merged, deduped and time-sorted list; replaced as a whole by the initial load and by
    // toggleRemind after a successful request.
    val itemsState = remember { mutableStateOf<List<LiveScheduleItem>>(emptyList()) }
    var items by itemsState
    // Starts true so the spinner shows before the LaunchedEffect below has run.
    var loading by remember { mutableStateOf(true) }
    /** 月份偏移（0=本月）与选中日期（null=未选） */
    var state by remember { mutableStateOf(ScheduleFilter(0)) }
    /** 提醒请求尚未返回的条目 taskId */
    val pendingState = remember { mutableStateOf(emptySet<Int>()) }
    var pending by pendingState
    /** 预约成功后弹出的提醒信息 */
    val remindPromptState = remember { mutableStateOf<WxRemindInfo?>(null) }
    var remindPrompt by remindPromptState

    // Read during composition so the layout check below follows the current route.
    val route = LocalLayoutMode.current

    fun toggleRemind(item: LiveScheduleItem) = scheduleReminder(pendingState, itemsState, remindPromptState, context, item, scope)

    // Copied to a local so the null check can smart-cast; a delegated var can't be smart-cast.
    val prompt = remindPrompt
    if (prompt != null) {
        // The dismiss callback clears remindPrompt, which removes the dialog on the next
        // recomposition.
        WechatFollowUi(prompt, true, { remindPrompt = null })
    }
    StudyStatusBar()

    // Keyed on Unit, so it loads once per entry into composition; changing month or day only
    // refilters the items already loaded.
    LaunchedEffect(Unit) {
        loading = true
        // The two requests run one after the other, and a failed one becomes an empty list, so a
        // failure in one list does not hide the other.
        val up = LiveRepo.list(LiveListRequest("upcoming", null)).takeIf { it.isSuccess }?.data ?: emptyList()
        val past = LiveRepo.list(LiveListRequest("past", null)).takeIf { it.isSuccess }?.data ?: emptyList()
        // 两路合并后按条目 key 去重（直播与线下班 id 可能相同）
        items = (past + up).distinctBy { itemKey(it) }
            .sortedBy { it.startTime }
        // Cleared even when both requests fail, which leads to the empty-month state rather than
        // an endless spinner.
        loading = false
    }

    // 新排版下课表交给 LiveScheduleBody 渲染
    if (GxNavPolicy.useSplit(GxNavPolicy.Page.SCHEDULE, route)) {
        // The new layout gets the same state, setter, pending set and toggle callback; returning
        // here skips the calendar layout below.
        ScheduleScreen(nav, items, loading, state, { state = it }, pending, { item -> toggleRemind(item) })
        return
    }

    // 按月过滤（用 offset 重算目标年月）
    val monthOffset = state.monthOffset
    // Recomputed only when the offset changes; Calendar.add rolls the year, so offset -1 from a
    // January gives December of the year before.
    val cal = remember(monthOffset) { Calendar.getInstance().apply { add(Calendar.MONTH, monthOffset) } }
    // Calendar.MONTH is 0-based, the same base monthOfDate returns, so the two compare directly.
    val monthItems = itemsInMonth(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), items)

    // 按日过滤（选中日）
    val dayItems = itemsOnDay(monthItems, state.selectedDay)

    Column(Modifier.fillMaxSize().background(ColorPalette.background)) {
        // The subtitle counts items in the whole month even when a day is picked, and names the
        // month (month + 1) only when it is not the current one.
        StudyPageHeader(
            "直播课表",
            if (monthOffset == 0) "本月 ${monthItems.size} 场 · 公开直播与线下班答疑"
            else "${cal.get(Calendar.MONTH) + 1} 月 ${monthItems.size} 场 · 公开直播与线下班答疑",
            "历",
            nav,
        )
        Box(Modifier.fillMaxWidth().overlapTop(dims.dp(14))) {
            // Moving to another month clears selectedDay, since a day number picked in one month
            // would otherwise filter the next.
            CalendarGrid(
                cal = cal,
                items = monthItems,
                selectedDay = state.selectedDay,
                onShowAll = { state = state.copy(selectedDay = null) },
                onPick = { day -> state = state.copy(selectedDay = day) },
                onPrev = { state = state.copy(monthOffset = state.monthOffset - 1, selectedDay = null) },
                onNext = { state = state.copy(monthOffset = state.monthOffset + 1, selectedDay = null) },
            )
        }

        when {
            // Order matters: the spinner comes first, then the empty-day message, then the
            // empty-month state, then the list; a picked empty day shows only the short message
            // even when the month has items.
            loading -> Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                CircularProgressIndicator(color = ColorPalette.primary)
            }
            state.selectedDay != null && dayItems.isEmpty() -> Text(
                "这一天没有直播",
                modifier = Modifier.fillMaxWidth().padding(top = dims.dp(36)),
                color = ColorPalette.textTertiary,
                fontSize = dims.sp(12.5),
                textAlign = TextAlign.Center,
            )
            // Reached only with no day picked and no items in the month; it offers the open-class
            // list or a return to the root.
            monthItems.isEmpty() -> StudyEmptyState(
                "闲",
                "本月还没有排课",
                "开课后会在这里按天列出\n公开直播可以先去公开课频道听",
                "看公开课直播",
                { nav.push(NavDestination.OpenClassList) },
                "回学习中心",
                { nav.popToRoot() },
            )
            else -> {
                // 按开课日期分组（groupBy 保持插入顺序）
                val grouped = dayItems.groupBy { formatDayLabel(it.startTime) }
                // Each section below adds an unkeyed header item and then cards keyed by itemKey;
                // the load dedupes by that same key, so card keys stay unique across the whole
                // list.
                LazyColumn(
                    modifier = Modifier.fillMaxSize(),
                    contentPadding = PaddingValues(
                        start = dims.dp(16),
                        top = dims.dp(14),
                        end = dims.dp(16),
                        bottom = dims.dp(20),
                    ),
                    verticalArrangement = Arrangement.spacedBy(dims.dp(11)),
                ) {
                    // groupBy keeps first-seen order and dayItems is already sorted by start time,
                    // so sections come out in date order with their cards in time order.
                    grouped.forEach { (day, arr) ->
                        item {
                            Text(
                                day,
                                color = ColorPalette.textSecondary,
                                fontSize = dims.sp(12.5),
                                fontWeight = FontWeight.Bold,
                            )
                        }
                        items(arr, key = { itemKey(it) }) { item ->
                            LiveItemCard(
                                item = item,
                                pending = pending.contains(item.taskId),
                                onOpen = { openItem(nav, item) },
                                onRemind = { toggleRemind(item) },
                            )
                        }
                    }
                }
            }
        }
    }
}

/** 图例：小圆点 + 文字。 */
@Composable
@JvmName("ScheduleLabel")
internal fun ScheduleLabel(color: Color, label: String) {
    // Draws one legend entry; the dot size matches the calendar dots.
    val dims = rememberGxDimens()
    Row(
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(dims.dp(5)),
    ) {
        Box(Modifier.size(dims.dp(5)).clip(CircleShape).background(color))
        Text(label, color = ColorPalette.textSecondary, fontSize = dims.sp(10.5))
    }
}

/**
 * Renders one schedule item as a row: start time, a divider, a status tag with title and meta
 * line, and an action button on the right chosen by live status, vod-live flag and subscription.
 */
@Composable
private fun LiveItemCard(item: LiveScheduleItem, pending: Boolean, onOpen: () -> Unit, onRemind: () -> Unit) {
    val dims = rememberGxDimens()
    // Only the literal status "living" counts as live; "ended" and "replay_ready" go through
    // isEnded.
    val living = item.liveStatus == "living"
    val ended = item.isEnded()
    val kind = kindLabel(item)
    // 状态标签：文字、文字色、底色
    val (tagText, tagColor, tagBg) = when {
        // Tag precedence, traced: a live item shows "直播中"; an ended classroom item shows "线下班答疑 ·
        // 已结束"; an ended item of an unknown non-vod kind has an empty label and falls to plain
        // "已结束".
        living -> Triple("直播中", ColorPalette.primary, Color(0xFFFDF1EF))
        ended && kind.isNotEmpty() -> Triple("$kind · 已结束", ColorPalette.textSecondary, Color(0xFFF2EFE6))
        ended -> Triple("已结束", ColorPalette.success, Color(0xFFF3F8F4))
        // An upcoming classroom item shows its kind label; an upcoming item of any other non-open,
        // non-vod kind shows "未开始"; open and vod-live items fall to the last branch with "公开直播".
        item.kind == KIND_CLASSROOM -> Triple(kind, Color(0xFF8A5A2E), Color(0xFFFDF3E4))
        item.kind != KIND_OPEN && !item.isVodLive() -> Triple("未开始", Color(0xFF8A5A2E), Color(0xFFFDF3E4))
        else -> Triple(kind, ColorPalette.success, Color(0xFFF3F8F4))
    }
    // The whole card opens the item only when isPlayable holds, so an upcoming non-vod item can be
    // reached only through its reminder button.
    Row(
        Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(dims.dp(14)))
            .background(ColorPalette.surface)
            .border(1.dp, ColorPalette.border, RoundedCornerShape(dims.dp(14)))
            .clickable(enabled = isPlayable(item), onClick = onOpen)
            .padding(horizontal = dims.dp(12), vertical = dims.dp(11)),
        horizontalArrangement = Arrangement.spacedBy(dims.dp(12)),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Column(Modifier.width(dims.dp(52)), horizontalAlignment = Alignment.CenterHorizontally) {
            // startTime is in seconds, so it is multiplied by 1000 for Date; zero or negative
            // shows "--:--". The formatter uses the device time zone.
            Text(
                text = if (item.startTime > 0L) timeFmt.format(Date(item.startTime * 1000)) else "--:--",
                color = ColorPalette.ink,
                fontSize = dims.sp(16),
                fontWeight = FontWeight.Bold,
            )
            Spacer(Modifier.height(dims.dp(3)))
            Text("开始", color = ColorPalette.textTertiary, fontSize = dims.sp(9.5))
        }
        Box(Modifier.width(1.dp).height(dims.dp(40)).background(Color(0xFFF1E9DB)))
        Column(Modifier.weight(1f)) {
            Box(
                Modifier
                    .clip(RoundedCornerShape(dims.dp(5)))
                    .background(tagBg)
                    .padding(horizontal = dims.dp(7), vertical = dims.dp(1))
            ) {
                Text(tagText, color = tagColor, fontSize = dims.sp(9.5))
            }
            Spacer(Modifier.height(dims.dp(6)))
            // Falls back to the subtitle when the title is blank.
            Text(
                text = item.title.ifBlank { item.subtitle },
                color = ColorPalette.ink,
                fontSize = dims.sp(14),
                fontWeight = FontWeight.Medium,
                fontFamily = SerifFamily,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )
            Spacer(Modifier.height(dims.dp(5)))
            // The teacher name is left out when it equals the subtitle, so subtitle "X" with
            // teacher "X" gives just "X" rather than "X · X".
            val meta = listOfNotNull(
                item.subtitle.takeIf { !it.isBlank() },
                item.teacherName.takeIf { !it.isBlank() && it != item.subtitle },
            ).joinToString(" · ")
            // Falls back to a fixed text when both parts are blank.
            Text(
                text = meta.ifBlank { "知远学堂" },
                color = ColorPalette.textSecondary,
                fontSize = dims.sp(11),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )
        }
        when {
            // Button precedence: live gives "进入", ended gives "看回放", vod-live gives a static
            // "已报名", subscribed gives "已预约" (a tap cancels it), and everything else gives "提醒我".
            living -> Box(
                Modifier
                    .clip(RoundedCornerShape(dims.dp(14)))
                    .background(ColorPalette.primary)
                    .clickable(onClick = onOpen)
                    .padding(horizontal = dims.dp(12), vertical = dims.dp(6))
            ) {
                Text("进入", color = Color.White, fontSize = dims.sp(11.5))
            }
            // Uses onOpen like the live button, so a replay goes through openItem, including its
            // login check for vod-live items.
            ended -> Box(
                Modifier
                    .clip(RoundedCornerShape(dims.dp(14)))
                    .border(1.dp, Color(0xFFE0C3BD), RoundedCornerShape(dims.dp(14)))
                    .clickable(onClick = onOpen)
                    .padding(horizontal = dims.dp(12), vertical = dims.dp(6))
            ) {
                Text("看回放", color = ColorPalette.primary, fontSize = dims.sp(11.5))
            }
            // Has no click handler; tapping the card itself still opens it, because isPlayable is
            // true for every vod-live item.
            item.isVodLive() -> Box(
                Modifier
                    .clip(RoundedCornerShape(dims.dp(14)))
                    .border(1.dp, ColorPalette.border, RoundedCornerShape(dims.dp(14)))
                    .padding(horizontal = dims.dp(12), vertical = dims.dp(6))
            ) {
                Text("已报名", color = ColorPalette.textTertiary, fontSize = dims.sp(11.5))
            }
            // Stays clickable so a second tap unsubscribes; both reminder buttons are disabled
            // while the request for this item is pending.
            item.subscribed == 1 -> Box(
                Modifier
                    .clip(RoundedCornerShape(dims.dp(14)))
                    .border(1.dp, ColorPalette.border, RoundedCornerShape(dims.dp(14)))
                    .clickable(enabled = !pending, onClick = onRemind)
                    .padding(horizontal = dims.dp(12), vertical = dims.dp(6))
            ) {
                Text("已预约", color = ColorPalette.textTertiary, fontSize = dims.sp(11.5))
            }
            else -> Box(
                Modifier
                    .clip(RoundedCornerShape(dims.dp(14)))
                    .border(1.dp, Color(0xFFE0C3BD), RoundedCornerShape(dims.dp(14)))
                    .clickable(enabled = !pending, onClick = onRemind)
                    .padding(horizontal = dims.dp(12), vertical = dims.dp(6))
            ) {
                Text("提醒我", color = ColorPalette.primary, fontSize = dims.sp(11.5))
            }
        }
    }
}

/**
 * 月历卡片：顶部「全部」/ 翻月 / 年月标题，周一开头的星期表头，
 * 最多 6 行日期格（今天实心圆、选中日描边、有直播的日期下方打圆点），底部图例。
 */
@Composable
fun CalendarGrid(
    cal: Calendar,
    items: ArrayList<LiveScheduleItem>,
    selectedDay: Int?,
    onShowAll: () -> Unit,
    onPick: (Int) -> Unit,
    onPrev: () -> Unit,
    onNext: () -> Unit,
) {
    // Draws a month grid from cal, marking each day by the items that fall on it; picking, paging
    // and showing all are passed back up to the caller's state.
    val dims = rememberGxDimens()
    val shape = RoundedCornerShape(dims.dp(16))
    val year = cal.get(Calendar.YEAR)
    val month = cal.get(Calendar.MONTH)
    // Read on each recomposition, so the today marker and the past-day dots follow the clock
    // without any input changing.
    val now = Calendar.getInstance()
    val isCurrentMonth = now.get(Calendar.YEAR) == year && now.get(Calendar.MONTH) == month
    // Cloned so the remembered cal is not changed. lead = (DAY_OF_WEEK + 5) % 7 maps Monday (2) to
    // 0 and Sunday (1) to 6, which gives the blank cells before day 1 in a Monday-first grid.
    val first = (cal.clone() as Calendar).apply {
        set(Calendar.DAY_OF_MONTH, 1)
        set(Calendar.HOUR_OF_DAY, 0)
        set(Calendar.MINUTE, 0)
        set(Calendar.SECOND, 0)
    }
    // 月初前的空格数（周一为首列）
    val lead = (first.get(Calendar.DAY_OF_WEEK) + 5) % 7
    // Days in the shown month, from 28 to 31.
    val maxDay = cal.getActualMaximum(Calendar.DAY_OF_MONTH)
    // Groups by day of month; remember compares keys with equals, so the new ArrayList from each
    // recomposition regroups only when its contents change.
    val byDay = remember(items) { items.groupBy { monthOfDate(it.startTime).third } }

    // shadow comes before clip so that the shadow is drawn outside the rounded card instead of
    // being cut off.
    Column(
        Modifier
            .fillMaxWidth()
            .padding(horizontal = dims.dp(14))
            .shadow(dims.dp(12), shape, ambientColor = Color(0x333C2D1E), spotColor = Color(0x663C2D1E))
            .clip(shape)
            .background(ColorPalette.surface)
            .border(1.dp, ColorPalette.border, shape)
            .padding(start = dims.dp(12), top = dims.dp(12), end = dims.dp(12), bottom = dims.dp(8)),
    ) {
        Box(
            Modifier
                .fillMaxWidth()
                .padding(horizontal = dims.dp(6))
                .padding(bottom = dims.dp(8)),
            contentAlignment = Alignment.Center,
        ) {
            // The left cluster holds "全部" and the previous arrow, the title sits centred in the
            // Box, and the next arrow is aligned to the end.
            Row(Modifier.align(Alignment.CenterStart), verticalAlignment = Alignment.CenterVertically) {
                // "全部" looks selected whenever no day is picked; tapping it clears the selected
                // day.
                val showAll = selectedDay == null
                Text(
                    "全部",
                    modifier = Modifier
                        .clip(RoundedCornerShape(dims.dp(10)))
                        .background(if (showAll) ColorPalette.primarySoft else Color.Transparent)
                        .clickable(onClick = onShowAll)
                        .padding(horizontal = dims.dp(9), vertical = dims.dp(3)),
                    color = if (showAll) ColorPalette.primary else ColorPalette.textTertiary,
                    fontSize = dims.sp(12),
                    fontWeight = if (showAll) FontWeight.SemiBold else FontWeight.Normal,
                )
                Text(
                    "‹",
                    modifier = Modifier.clickable(onClick = onPrev).padding(horizontal = dims.dp(8)),
                    color = ColorPalette.textTertiary,
                    fontSize = dims.sp(16),
                )
            }
            Text(
                "$year 年 ${month + 1} 月",
                color = ColorPalette.ink,
                fontSize = dims.sp(15.5),
                fontWeight = FontWeight.SemiBold,
                fontFamily = SerifFamily,
            )
            Text(
                "›",
                modifier = Modifier
                    .align(Alignment.CenterEnd)
                    .clickable(onClick = onNext)
                    .padding(horizontal = dims.dp(6)),
                color = ColorPalette.textTertiary,
                fontSize = dims.sp(16),
            )
        }
        // 星期表头
        Row(Modifier.fillMaxWidth().padding(bottom = dims.dp(4))) {
            // Monday-first header; its column order must match how lead is computed above.
            listOf("一", "二", "三", "四", "五", "六", "日").forEach { d ->
                Box(Modifier.weight(1f), contentAlignment = Alignment.Center) {
                    Text(d, color = ColorPalette.textTertiary, fontSize = dims.sp(11))
                }
            }
        }
        // Adds rows of seven cells until the row start reaches lead + maxDay, capped at 42 cells
        // (6 rows); for example lead 6 with 31 days needs 37 cells and gives 6 rows, while lead 0
        // with 28 days gives 4.
        var weekStart = 0
        while (weekStart < 42 && (weekStart < lead + maxDay || weekStart % 7 != 0)) {
            Row(Modifier.fillMaxWidth()) {
                for (col in 0 until 7) {
                    // Day number shown in this cell; with lead 2, column 0 of the first row gets
                    // -1 and column 2 gets 1.
                    val dayNum = weekStart + col - lead + 1
                    val inMonth = dayNum in 1..maxDay
                    // 月外格子显示上月末尾或下月开头的日期
                    val shown = when {
                        inMonth -> dayNum
                        // Cells before day 1 count back from the end of the previous month: if
                        // that month has 30 days, dayNum -1 shows 29. Cells after the end restart
                        // at 1.
                        dayNum < 1 -> (first.clone() as Calendar).apply { add(Calendar.MONTH, -1) }
                            .getActualMaximum(Calendar.DAY_OF_MONTH) + dayNum
                        else -> dayNum - maxDay
                    }
                    // Today is marked only when the shown month is the current month.
                    val today = inMonth && isCurrentMonth && now.get(Calendar.DAY_OF_MONTH) == dayNum
                    // Cells outside the month never carry items, even when the neighbouring month
                    // has some.
                    val dayItems = if (inMonth) byDay[dayNum] ?: emptyList() else emptyList()
                    val isSelected = inMonth && selectedDay != null && selectedDay == dayNum
                    // Only cells inside the month can be picked; onPick gets the day number.
                    Box(
                        Modifier
                            .weight(1f)
                            .height(dims.dp(38))
                            .clickable(enabled = inMonth, onClick = { onPick(dayNum) }),
                        contentAlignment = Alignment.Center,
                    ) {
                        // The filled today circle wins over the selection ring, so selecting today
                        // shows only the filled circle.
                        if (today) {
                            Box(Modifier.size(dims.dp(34)).clip(CircleShape).background(ColorPalette.primary))
                        } else if (isSelected) {
                            Box(Modifier.size(dims.dp(34)).border(1.5.dp, ColorPalette.primary, CircleShape))
                        }
                        Text(
                            shown.toString(),
                            color = if (today) Color.White else if (inMonth) Color(0xFF3A352D) else Color(0xFFCFC6B4),
                            fontSize = dims.sp(13.5),
                            fontWeight = if (today) FontWeight.SemiBold else FontWeight.Normal,
                        )
                        // Cells outside the month get no dots; today gets one white dot if it has
                        // items, so it shows on the filled circle; other days use dotColors with a
                        // past-day flag.
                        val dots = if (!inMonth) {
                            emptyList()
                        } else if (today) {
                            if (dayItems.isNotEmpty()) listOf(Color.White) else emptyList()
                        } else {
                            // Inside the month shown equals dayNum, so isPastDate checks the real
                            // calendar day.
                            dotColors(dayItems, isPastDate(year, month, shown))
                        }
                        if (dots.isNotEmpty()) {
                            // The dots sit higher when the selection ring is drawn so that they
                            // stay inside the ring.
                            Row(
                                Modifier
                                    .align(Alignment.BottomCenter)
                                    .padding(bottom = dims.dp(if (isSelected && !today) 7 else 3)),
                                horizontalArrangement = Arrangement.spacedBy(dims.dp(3)),
                            ) {
                                for (c in dots) {
                                    // Keyed by colour value so each dot keeps its identity when
                                    // the set of dots changes.
                                    key(c.value) {
                                        Box(Modifier.size(dims.dp(4)).clip(CircleShape).background(c))
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Moves to the start of the next Monday-first row.
            weekStart += 7
        }
        // 图例
        Row(
            Modifier
                .fillMaxWidth()
                .padding(top = dims.dp(8), bottom = dims.dp(2)),
            horizontalArrangement = Arrangement.Center,
        ) {
            // The legend mirrors the three dot colours used by dotColors.
            ScheduleLabel(DotOpen, "公开直播")
            Spacer(Modifier.width(dims.dp(14)))
            ScheduleLabel(DotClassroom, "线下班答疑")
            Spacer(Modifier.width(dims.dp(14)))
            ScheduleLabel(DotEnded, "已结束")
        }
    }
}

/** 某天的圆点颜色：已过去的日期只显示一个灰点，否则按条目类型去重，固定按 公开/线下/结束 排序。 */
fun dotColors(items: List<LiveScheduleItem>, past: Boolean): List<Color> =
    when {
        // Empty items are checked first, so a past day with no items shows no dot rather than a
        // grey one.
        items.isEmpty() -> emptyList()
        // A fully past day collapses to one grey dot whatever its items' statuses are.
        past -> listOf(DotEnded)
        else -> {
            val dots = mutableListOf<Color>()
            // isEnded is checked before the kind, and vod-live before classroom, so an ended
            // classroom item gives the grey dot and a vod-live item always gives the open dot.
            for (it in items) {
                dots.add(
                    when {
                        it.isEnded() -> DotEnded
                        it.isVodLive() -> DotOpen
                        it.kind == KIND_CLASSROOM -> DotClassroom
                        else -> DotOpen
                    }
                )
            }
            // Traced: one ended item and one upcoming classroom item give [DotEnded,
            // DotClassroom], then after distinct and sorting [DotClassroom, DotEnded].
            dots.distinct().sortedBy {
                when (it) {
                    DotOpen -> 0
                    DotClassroom -> 1
                    DotEnded -> 2
                    else -> 3
                }
            }
        }
    }

/** 指定日期已整天过去（且不是今天）。 */
fun isPastDate(year: Int, month: Int, day: Int): Boolean {
    // The month argument is 0-based, as Calendar expects.
    val now = Calendar.getInstance()
    val end = Calendar.getInstance()
    // The day ends at 23:59:59 in local time; only a day whose end is already before now can count
    // as past.
    end.set(year, month, day, 23, 59, 59)
    if (end.timeInMillis < now.timeInMillis) {
        // Today is excluded separately, so it never counts as past even if the end moment compares
        // as earlier.
        if (now.get(Calendar.YEAR) != year || now.get(Calendar.MONTH) != month || now.get(Calendar.DAY_OF_MONTH) != day) {
            return true
        }
    }
    return false
}

/** live_status 为 ended / replay_ready 视为已结束。 */
fun LiveScheduleItem.isEnded(): Boolean =
    liveStatus == "ended" || liveStatus == "replay_ready"

/** 预约 / 取消预约；同一条目请求未返回前不重复发起。 */
fun scheduleReminder(
    pending: MutableState<Set<Int>>,
    items: MutableState<List<LiveScheduleItem>>,
    remindPrompt: MutableState<WxRemindInfo?>,
    context: Context,
    item: LiveScheduleItem,
    scope: CoroutineScope,
) {
    // Drops a second tap on the same item while its request is still running; the card's
    // reminder button is also disabled through the same set.
    if (pending.value.contains(item.taskId)) return
    // Only subscribed == 1 counts as subscribed, so any other value makes this tap a
    // subscribe.
    val subscribe = item.subscribed != 1
    // The taskId is added before the coroutine starts so that the recomposition this triggers
    // already sees the item as pending.
    pending.value = pending.value + item.taskId
    scope.launch {
        // Runs on the screen's composition scope, so leaving the screen cancels the request.
        val res = LiveRepo.subscribe(item.taskId, subscribe)
        if (res.isSuccess) {
            // Updates every item with this taskId by copying it, which gives a new list and
            // triggers recomposition; vod-live items that share the taskId change too.
            items.value = items.value.map { if (it.taskId == item.taskId) it.copy(subscribed = if (subscribe) 1 else 0) else it }
            // The prompt is shown only after subscribing; if res.data is null, remindPrompt
            // stays null and no dialog appears.
            if (subscribe) remindPrompt.value = res.data
        } else {
            // On failure the item's subscribed flag is left unchanged.
            Toast.makeText(context, "操作失败，请稍后重试", Toast.LENGTH_SHORT).show()
        }
        // Removed on both the success and failure path so the button becomes enabled again.
        pending.value = pending.value - item.taskId
    }
}

/** 点条目：公开直播进直播间（未登录先回首页），其余进课程任务页。 */
fun openItem(nav: NavActions, item: LiveScheduleItem) {
    // The destination is chosen first: vod-live items go to the live room by openVideoId, all
    // others to the learn page by taskId and planId.
    val pushDec = if (item.isVodLive()) NavDestination.LiveRoom(item.openVideoId)
    else NavDestination.Learn(item.taskId, item.planId)
    if (item.isVodLive()) {
        // Only vod-live items need login; without it the stack is popped to the root and nothing
        // is pushed. Learn pages are pushed whether logged in or not.
        if (!AuthStore.isLoggedIn) {
            nav.popToRoot()
            return
        }
    }
    nav.push(pushDec)
}

/** start_time（秒）→ "M 月 d 日"，今天 / 明天另加后缀；用作分组 key。 */
fun formatDayLabel(sec: Long): String {
    // Non-positive start times get a fixed "unknown date" label, so they form their own section.
    if (sec <= 0) return "未知日期"
    return if (isToday(sec)) "${dayFmt.format(Date(sec * 1000))} · 今天"
    else {
        // Tomorrow is now plus one day, compared on YEAR and DAY_OF_YEAR, so the last day of a
        // year still matches day 1 of the next.
        val tomorrow = Calendar.getInstance().apply { add(Calendar.DAY_OF_YEAR, 1) }
        val day = Calendar.getInstance().apply { timeInMillis = sec * 1000 }
        if (tomorrow.get(Calendar.YEAR) == day.get(Calendar.YEAR) && tomorrow.get(Calendar.DAY_OF_YEAR) == day.get(Calendar.DAY_OF_YEAR)) {
            "${dayFmt.format(Date(sec * 1000))} · 明天"
        } else dayFmt.format(Date(sec * 1000))
    }
}

/** 条目分类文案。 */
fun kindLabel(item: LiveScheduleItem): String {
    // Defaults to the public-live label; vod-live items keep it, classroom gets the classroom
    // label, and any kind other than open gets an empty string, which the tag logic relies on.
    var label = "公开直播"
    if (!item.isVodLive()) {
        if (item.kind == KIND_CLASSROOM) {
            label = "线下班答疑"
        } else if (item.kind != KIND_OPEN) {
            label = ""
        }
    }
    return label
}

/** 开课时间落在指定年月内的条目（无开课时间的不计）。 */
fun itemsInMonth(year: Int, month: Int, items: List<LiveScheduleItem>): ArrayList<LiveScheduleItem> =
    items.filterTo(ArrayList()) {
        // startTime > 0 is checked along with the month, so items without a start time never show
        // in any month.
        val (y, m) = monthOfDate(it.startTime)
        it.startTime > 0L && y == year && m == month
    }

/** 条目卡片是否可点开。 */
fun isPlayable(item: LiveScheduleItem): Boolean =
    item.isVodLive() || item.liveStatus == "living" || item.isEnded()

/** 条目去重 / 列表 key。 */
fun itemKey(item: LiveScheduleItem): String =
    if (item.isVodLive()) "vod-${item.openVideoId}" else "task-${item.taskId}"

/** 选中日期时只保留当天条目。 */
fun itemsOnDay(items: ArrayList<LiveScheduleItem>, day: Int?): List<LiveScheduleItem> =
    if (day != null) items.filter { monthOfDate(it.startTime).third == day } else items

/** 秒级时间戳 → (年, 月[0 起], 日)。 */
fun monthOfDate(sec: Long): Triple<Int, Int, Int> {
    // Seconds are turned into milliseconds; the fields come from the device's default time zone
    // and the month is 0-based, matching Calendar.MONTH in CalendarGrid.
    val c = Calendar.getInstance().apply { timeInMillis = sec * 1000L }
    return Triple(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH))
}
