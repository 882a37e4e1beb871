/*
 * Renders the live-course schedule page: a banner, a month calendar with coloured dots per day, a
 * reminder or empty-month note, and a list of sessions. ScheduleScreen keeps no state of its own.
 * It works out the displayed month from today's date plus filter.monthOffset and filters items to
 * that month and to the optional selected day. Every calendar tap goes out through onFilterChange
 * as a copied filter, so the caller must store it and recompose. The month's items drive
 * CalendarMonth's dots, and the day-filtered items go to GroupedCourseList, which draws one
 * CourseItem per session; reminder taps leave through onRemind, and taskIds in pendingTasks
 * disable those buttons.
 */
@file:JvmName("CourseScheduleKt")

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
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.key
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.gartevio.guoxue.data.LiveScheduleItem
import com.gartevio.guoxue.ui.common.decorative
import com.gartevio.guoxue.ui.common.gradientBackground
import com.gartevio.guoxue.ui.nav.NavActions
import com.gartevio.guoxue.ui.nav.NavDestination
import com.gartevio.guoxue.ui.theme.AppTypography as Typography
import com.gartevio.guoxue.ui.theme.ColorPalette as Palette
import java.util.Calendar
import java.util.Date

/**
 * Draws one legend entry: a 7dp filled circle in the given colour, then the label in the secondary
 * text colour. CalendarMonth uses it for the legend under the grid.
 */
@Composable
@JvmName("CaptionText")
fun CaptionText(
    color: Color,
    text: String
) {
    val color2 = color
    val text2 = text
    Row(
        horizontalArrangement = Arrangement.spacedBy(6.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Box(modifier = Modifier.size(7.dp).clip(CircleShape).background(color2))
        Text(text = text2, color = Palette.textSecondary, fontSize = 11.5.sp)
    }
}

/**
 * Everything shown is recomputed from items and filter on each recomposition. While showEmpty is
 * true, the content pane shows a spinner, and the calendar stays usable.
 */
@Composable
fun ScheduleScreen(
    nav: NavActions,
    items: List<LiveScheduleItem>,
    showEmpty: Boolean,
    filter: ScheduleFilter,
    onFilterChange: (ScheduleFilter) -> Unit,
    pendingTasks: Set<Int>,
    onRemind: (LiveScheduleItem) -> Unit
) {
    val nav2 = nav
    val items2 = items
    val showEmpty2 = showEmpty
    val filter2 = filter
    val onFilterChange2 = onFilterChange
    val pendingTasks2 = pendingTasks
    val onRemind2 = onRemind

    // These are java.util.Calendar field constants (2 is MONTH, 1 is YEAR). Adding monthOffset to
    // today lets Calendar roll over years, so an offset of -1 in January yields December of the
    // previous year, and monthIndex stays zero-based, 0–11.
    val cal = Calendar.getInstance()
    cal.add(2, filter2.monthOffset)
    val year = cal.get(1)
    val monthIndex = cal.get(2)
    // monthItems feeds the calendar, so its dots always reflect the whole month, while the list on
    // the right shows dayFiltered.
    val monthItems = itemsInMonth(year, monthIndex, items2)
    val dayFiltered = itemsOnDay(monthItems, filter2.selectedDay)

    // The two flags never hold together, and noneOnDay is decided first. If a day is selected in a
    // month with no sessions at all, dayFiltered is empty, so noneOnDay is true and the pane says
    // there is no live that day instead of showing EmptySchedule. Both flags are false while
    // showEmpty is true.
    val noneOnDay = !showEmpty2 && filter2.selectedDay != null && dayFiltered.isEmpty()
    val noneInMonth = !showEmpty2 && !noneOnDay && monthItems.isEmpty()

    Column(
        modifier = Modifier.fillMaxSize().background(Palette.page)
    ) {
        // Header banner
        BannerHeader("课", "直播课表", "公开直播与班级答疑，都在这张表里", 34.dp, 50.dp, nav2)

        // A fixed 470dp calendar column sits beside a weighted content pane. The calendar column
        // is lifted 14dp, so it overlaps the banner's lower edge.
        Row(
            modifier = Modifier.weight(1.0f).padding(start = 32.dp, end = 32.dp, bottom = 24.dp),
            horizontalArrangement = Arrangement.spacedBy(24.dp),
            verticalAlignment = Alignment.Top
        ) {
            // Calendar month card with the note below it
            Column(
                modifier = Modifier.width(470.dp).offset(y = (-14).dp),
                verticalArrangement = Arrangement.spacedBy(18.dp)
            ) {
                // Picking a day toggles it: tapping the already-selected day sends selectedDay =
                // null. Prev and next also clear selectedDay, so a day number chosen in one month
                // does not go on filtering the next.
                CalendarMonth(
                    year, monthIndex, monthItems, filter2.selectedDay,
                    { onFilterChange2(filter2.copy(selectedDay = null)) },
                    { day -> onFilterChange2(filter2.copy(selectedDay = if (filter2.selectedDay == day) null else day)) },
                    { onFilterChange2(filter2.copy(monthOffset = filter2.monthOffset - 1, selectedDay = null)) },
                    { onFilterChange2(filter2.copy(monthOffset = filter2.monthOffset + 1, selectedDay = null)) }
                )
                // The note replaces the reminder hint only for an empty month with no day
                // selected, because a selected day turns noneOnDay on instead.
                if (noneInMonth) {
                    Text(
                        text = "空态保留整月视图，可点其他有课的日子；筛选与提醒设置不隐藏。",
                        modifier = Modifier.fillMaxWidth()
                            .clip(RoundedCornerShape(16.dp))
                            .background(Palette.surface)
                            .border(1.dp, Palette.border, RoundedCornerShape(16.dp))
                            .padding(16.dp),
                        color = Palette.textSecondary,
                        fontSize = 12.sp,
                        lineHeight = 20.sp
                    )
                } else {
                    LiveReminderHint()
                }
            }

            // Content
            Box(
                modifier = Modifier.fillMaxSize().weight(1.0f),
                contentAlignment = Alignment.Center
            ) {
                // Branch order sets the priority: loading spinner, then the empty-day message,
                // then the empty-month view, then the grouped list.
                if (showEmpty2) {
                    CircularProgressIndicator(color = Palette.primary)
                } else if (noneOnDay) {
                    Text(
                        text = "这一天没有直播",
                        modifier = Modifier.align(Alignment.TopCenter).padding(top = 60.dp),
                        color = Palette.textWeak,
                        fontSize = 13.sp
                    )
                } else if (noneInMonth) {
                    EmptySchedule(nav2)
                } else {
                    GroupedCourseList(dayFiltered, nav2, pendingTasks2, onRemind2)
                }
            }
        }
    }
}

/**
 * Draws a Monday-first grid for the zero-based month, with header controls, per-day dots and a
 * legend. It only reports taps through its four callbacks; selection and month paging are owned by
 * the caller.
 */
@Composable
fun CalendarMonth(
    year: Int,
    month: Int,
    items: ArrayList<LiveScheduleItem>,
    selectedDay: Int?,
    onClear: () -> Unit,
    onPick: (Int) -> Unit,
    onPrev: () -> Unit,
    onNext: () -> Unit
) {
    val year2 = year
    val month2 = month
    val items2 = items
    val selectedDay2 = selectedDay
    val onPrev2 = onPrev
    val onPick2 = onPick
    val onNext2 = onNext
    val onClear2 = onClear

    val cardShape = RoundedCornerShape(16.dp)
    val today = Calendar.getInstance()
    // Compared with the real current date, not the displayed month, so the today highlight appears
    // only when viewing the month that contains it.
    val isCurrentMonth = today.get(1) == year2 && today.get(2) == month2
    val first = Calendar.getInstance()
    // Calendar.set takes month2 as zero-based. It leaves milliseconds unchanged, which does not
    // affect the day-of-week and month-length reads that follow.
    first.set(year2, month2, 1, 0, 0, 0)
    // Column of the first day, with Monday as the first column
    val startWeek = (first.get(7) + 5) % 7
    // The actual maximum of DAY_OF_MONTH is 28–31. With DAY_OF_WEEK running Sunday 1 to Saturday
    // 7, (d + 5) % 7 maps Monday to 0 and Sunday to 6, so a month starting on Wednesday gets
    // startWeek 2.
    val daysInMonth = first.getActualMaximum(5)

    // Grouped by day of month alone, the third value of the year-month-day triple. This works
    // because ScheduleScreen passes the items already filtered to this year and month; lookups
    // below use cell numbers 1..daysInMonth.
    val itemsByDay = items2.groupBy {
        val tuple = monthOfDate(it.startTime)
        tuple.third
    }
    Column(
        modifier = Modifier.fillMaxWidth()
            .shadow(8.dp, cardShape, ambientColor = Color(0x593C2D1E), spotColor = Color(0x593C2D1E))
            .clip(cardShape)
            .background(Palette.surface)
            .border(1.dp, Palette.border, cardShape)
            .padding(20.dp)
    ) {
        // In the header, the month title is centred in the Box, the 全部 chip and the previous arrow
        // sit at the start, and the next arrow sits at the end.
        Box(
            modifier = Modifier.fillMaxWidth(),
            contentAlignment = Alignment.Center
        ) {
            Row(
                modifier = Modifier.align(Alignment.CenterStart),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The 全部 chip is highlighted whenever no day is selected. Tapping it calls
                // onClear, which ScheduleScreen maps to selectedDay = null.
                val allSelected = selectedDay2 == null
                Text(
                    text = "全部",
                    modifier = Modifier.clip(RoundedCornerShape(12.dp))
                        .background(if (allSelected) Palette.primaryLight else Color.Transparent)
                        .clickable { onClear2() }
                        .padding(horizontal = 11.dp, vertical = 4.dp),
                    color = if (allSelected) Palette.primary else Palette.textWeak,
                    fontSize = 13.sp,
                    fontWeight = if (allSelected) FontWeight.SemiBold else FontWeight.Normal
                )
                Text(
                    text = "\u2039",
                    modifier = Modifier.clickable { onPrev2() }.padding(horizontal = 10.dp),
                    color = Palette.textWeak,
                    fontSize = 16.sp
                )
            }
            // month2 + 1 because Calendar months count from 0.
            Text(
                text = "$year2 \u5e74 ${month2 + 1} \u6708",
                color = Palette.ink,
                fontSize = 17.sp,
                fontWeight = FontWeight.SemiBold,
                fontFamily = Typography.titleFamily
            )
            Text(
                text = "\u203a",
                modifier = Modifier.align(Alignment.CenterEnd).clickable { onNext2() }.padding(horizontal = 8.dp),
                color = Palette.textWeak,
                fontSize = 16.sp
            )
        }
        // Labels run Monday to Sunday, matching the Monday-first columns from startWeek.
        val weekdays = listOf("\u4e00", "\u4e8c", "\u4e09", "\u56db", "\u4e94", "\u516d", "\u65e5")
        Row(modifier = Modifier.fillMaxWidth().padding(top = 16.dp)) {
            weekdays.forEach { wd ->
                Box(modifier = Modifier.weight(1.0f), contentAlignment = Alignment.Center) {
                    Text(text = wd, color = Palette.textWeak, fontSize = 11.5.sp)
                }
            }
        }
        // row is the grid index of each week's first cell and advances by 7. A week is drawn while
        // that index is before startWeek + daysInMonth, capped at 42 cells. For example, a 31-day
        // month with startWeek 6 needs 37 cells and gets weeks at 0, 7, … 35, while a 28-day
        // February starting on Monday gets four weeks.
        var row = 0
        while (row < 42 && (row < startWeek + daysInMonth || row % 7 != 0)) {
            val rowBase = row
            Row(modifier = Modifier.fillMaxWidth()) {
                run {
                    val r = rowBase
                    var col = 0
                    while (col < 7) {
                        // cell is the day of month for this grid position. With startWeek 2,
                        // column 0 of the first week gives -1 and column 2 gives 1. After the
                        // month, cell - daysInMonth restarts the count at 1.
                        val cell = r + col - startWeek + 1
                        val inMonth = cell >= 1 && cell <= daysInMonth
                        // Cells outside the month show the neighbouring months' day numbers
                        val shownDay = when {
                            inMonth -> cell
                            // Adds the previous month's last day to a non-positive cell. In a
                            // March grid with startWeek 2 and a 28-day February, cell -1 shows 27
                            // and cell 0 shows 28.
                            cell < 1 -> {
                                // Cloned so that first, which later cells still read, is not moved
                                // back a month.
                                val prev = first.clone() as Calendar
                                prev.add(2, -1)
                                prev.getActualMaximum(5) + cell
                            }
                            else -> cell - daysInMonth
                        }
                        // Only in-month cells can be today, be selected or carry items, so
                        // neighbouring-month cells never get dots or highlights.
                        val isToday = inMonth && isCurrentMonth && today.get(5) == cell
                        val dayItems = if (inMonth) itemsByDay[cell] ?: emptyList() else emptyList()
                        val isSelected = inMonth && selectedDay2 != null && selectedDay2 == cell
                        // clickable(enabled = inMonth) keeps onPick limited to values
                        // 1..daysInMonth.
                        Box(
                            modifier = Modifier.weight(1.0f).height(38.dp).clickable(enabled = inMonth) { onPick2(cell) },
                            contentAlignment = Alignment.Center
                        ) {
                            // The filled today disc takes precedence, so when today is selected it
                            // shows no separate ring.
                            if (isToday) {
                                Box(modifier = Modifier.size(34.dp).clip(CircleShape).background(Palette.primary))
                            } else if (isSelected) {
                                Box(modifier = Modifier.size(34.dp).border(1.5.dp, Palette.primary, CircleShape))
                            }
                            Text(
                                text = shownDay.toString(),
                                color = when {
                                    isToday -> Color.White
                                    inMonth -> Color(0xFF3A352D)
                                    else -> Color(0xFFCFC6B4)
                                },
                                fontSize = 13.5.sp,
                                fontWeight = if (isToday) FontWeight.SemiBold else FontWeight.Normal
                            )
                            // Today's cell is filled with the primary colour, so any sessions on
                            // it collapse into one white dot. Other days get dotColors for their
                            // items plus whether the day is already past; shownDay equals cell
                            // here because inMonth holds.
                            val dots = if (inMonth) {
                                if (!isToday) {
                                    dotColors(dayItems, isPastDate(year2, month2, shownDay))
                                } else if (dayItems.isNotEmpty()) {
                                    listOf(Color.White)
                                } else {
                                    emptyList()
                                }
                            } else {
                                emptyList()
                            }
                            if (dots.isNotEmpty()) {
                                Row(
                                    modifier = Modifier.align(Alignment.BottomCenter).padding(bottom = 5.dp),
                                    horizontalArrangement = Arrangement.spacedBy(3.dp)
                                ) {
                                    dots.forEach { dot ->
                                        key(dot) {
                                            Box(
                                                modifier = Modifier.size(5.dp).clip(CircleShape).background(dot)
                                            )
                                        }
                                    }
                                }
                            }
                        }
                        col++
                    }
                }
            }
            row += 7
        }
        // The legend names the three colours the day dots can take.
        Row(
            modifier = Modifier.fillMaxWidth().padding(top = 18.dp),
            horizontalArrangement = Arrangement.spacedBy(18.dp)
        ) {
            CaptionText(DotOpen, "公开直播")
            CaptionText(DotClassroom, "线下班答疑")
            CaptionText(DotEnded, "已结束")
        }
    }
}

/**
 * Static info card shown under the calendar whenever the empty-month note is not, including while
 * loading. It takes no input.
 */
@Composable
fun LiveReminderHint() {
    Column(
        modifier = Modifier.fillMaxWidth()
            .clip(RoundedCornerShape(16.dp))
            .background(Palette.surface)
            .border(1.dp, Palette.border, RoundedCornerShape(16.dp))
            .padding(16.dp)
    ) {
        Text(
            text = "开播提醒",
            color = Palette.ink,
            fontSize = 15.sp,
            fontWeight = FontWeight.SemiBold,
            fontFamily = Typography.titleFamily
        )
        Spacer(modifier = Modifier.height(8.dp))
        Text(
            text = "点场次旁的「提醒我」预约,开播前 15 分钟发站内信提醒;关注服务号后还会收到微信提醒。",
            color = Palette.textSecondary,
            fontSize = 12.sp,
            lineHeight = 20.sp
        )
    }
}

/**
 * Empty-month view for the content pane with two exits: the filled button calls openLiveCourses,
 * and the outlined one calls popToRoot.
 */
@Composable
fun EmptySchedule(nav: NavActions) {
    val nav2 = nav
    Column(
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Box(
            modifier = Modifier.size(104.dp)
                .shadow(8.dp, CircleShape, ambientColor = Color(0x4D3C2D1E), spotColor = Color(0x4D3C2D1E))
                .clip(CircleShape)
                .background(Color(0xFFFBF5EA))
                .border(1.dp, Color(0xFFE6DDCC), CircleShape),
            contentAlignment = Alignment.Center
        ) {
            Text(text = "闲", color = Color(0x47B23A2E), fontSize = 50.sp, fontFamily = Typography.displayFamily)
        }
        Spacer(modifier = Modifier.height(22.dp))
        Text(
            text = "今天没有排课",
            color = Palette.ink,
            fontSize = 17.sp,
            fontWeight = FontWeight.SemiBold,
            fontFamily = Typography.titleFamily
        )
        Spacer(modifier = Modifier.height(10.dp))
        Text(
            text = "公开直播与班级答疑都会出现在这张日历上；\n预约后开播前 15 分钟会提醒你。",
            color = Palette.textSecondary,
            fontSize = 12.5.sp,
            textAlign = TextAlign.Center,
            lineHeight = 20.sp
        )
        Spacer(modifier = Modifier.height(26.dp))
        Row(
            horizontalArrangement = Arrangement.spacedBy(16.dp),
            verticalAlignment = Alignment.Top
        ) {
            Box(
                modifier = Modifier.height(42.dp)
                    .clip(RoundedCornerShape(21.dp))
                    .gradientBackground(168.0f, 0.0f to Color(0xFFC0402F), 1.0f to Color(0xFFA5291F))
                    .clickable { nav2.push(NavDestination.OpenClassList) }
                    .padding(horizontal = 30.dp),
                contentAlignment = Alignment.Center
            ) {
                Text(text = "看公开课直播", color = Color.White, fontSize = 14.sp, fontWeight = FontWeight.SemiBold)
            }
            Box(
                modifier = Modifier.height(42.dp)
                    .border(1.5.dp, Color(0xFFD9C3BA), RoundedCornerShape(21.dp))
                    .clickable { nav2.popToRoot() }
                    .padding(horizontal = 30.dp),
                contentAlignment = Alignment.Center
            ) {
                Text(text = "回学习中心", color = Palette.primary, fontSize = 14.sp, fontWeight = FontWeight.SemiBold)
            }
        }
    }
}

/**
 * groupBy keeps first-occurrence order, so days appear in the order of items rather than being
 * sorted. Each day becomes one LazyColumn item, so all of that day's rows compose together, and
 * the group key is not drawn.
 */
@Composable
fun GroupedCourseList(
    items: List<LiveScheduleItem>,
    nav: NavActions,
    pendingTasks: Set<Int>,
    onRemind: (LiveScheduleItem) -> Unit
) {
    val items2 = items
    val nav2 = nav
    val pendingTasks2 = pendingTasks
    val onRemind2 = onRemind
    val grouped = items2.groupBy { formatDayLabel(it.startTime) }
    LazyColumn(
        modifier = Modifier.fillMaxSize(),
        contentPadding = PaddingValues(top = 20.dp)
    ) {
        grouped.forEach { (_, sect) ->
            item {
                Column(modifier = Modifier.fillMaxWidth()) {
                    // Pending state is looked up by taskId, so every row sharing a taskId is
                    // disabled together.
                    sect.forEach { item ->
                        CourseItem(item, pendingTasks2.contains(item.taskId),
                            { openItem(nav2, item) },
                            { onRemind2(item) }
                        )
                    }
                }
            }
        }
    }
}

/**
 * Draws one session row: start time, status badge, title, subtitle and an action button, all
 * chosen from the same status checks.
 */
@Composable
fun CourseItem(
    item: LiveScheduleItem,
    isPending: Boolean,
    onOpen: () -> Unit,
    onRemind: () -> Unit
) {
    // liveStatus is compared literally with "living"; any other value falls through to the ended
    // and kind checks.
    val isLiving = item.liveStatus == "living"
    val isEnded2 = item.isEnded()
    val kind = kindLabel(item)
    val statusText: String
    val statusTextColor: Color
    val statusColor: Color
    // The first matching branch wins, so a living session is shown as live even if isEnded would
    // also hold. An ended item with a non-empty kindLabel reads "<kind> · 已结束". A classroom item
    // that has not ended shows just its kind label. Any kind other than "open" that is not
    // playable shows 未开始. Everything else, including open items, shows the kind label in muted
    // colours.
    if (isLiving) {
        statusText = "直播中"
        statusTextColor = Palette.primary
        statusColor = Color(0xFFFDF1EF)
    } else if (isEnded2 && kind.isNotEmpty()) {
        statusText = "$kind \u00b7 已结束"
        statusTextColor = Palette.textSecondary
        statusColor = Color(0xFFF2EFE6)
    } else if (isEnded2) {
        statusText = "已结束"
        statusTextColor = Palette.textMuted
        statusColor = Color(0xFFF3F8F4)
    } else if (item.kind == "classroom") {
        statusText = kind
        statusTextColor = Color(0xFF8A5A2E)
        statusColor = Color(0xFFFDF3E4)
    } else if (item.kind != "open" && !isPlayable(item)) {
        statusText = "未开始"
        statusTextColor = Color(0xFF8A5A2E)
        statusColor = Color(0xFFFDF3E4)
    } else {
        statusText = kind
        statusTextColor = Palette.textMuted
        statusColor = Color(0xFFF3F8F4)
    }

    // Joins the non-blank setTitle and taskTitle with " · ", dropping taskTitle when it equals
    // setTitle. Set "A" with task "A" gives "A"; set "A" with task "B" gives "A · B"; both blank
    // gives the fallback text.
    val items2 = listOfNotNull(
        item.setTitle.takeIf { it.isNotBlank() },
        item.taskTitle.takeIf { it.isNotBlank() && it != item.setTitle }
    ).joinToString(" \u00b7 ").ifBlank { "示例学堂" }

    // The whole row opens the session only when isOpenable allows it; the action buttons carry
    // their own click handlers.
    Row(
        modifier = Modifier.fillMaxWidth()
            .clickable(enabled = isPlayable(item), onClick = onOpen)
            .padding(horizontal = 8.dp, vertical = 16.dp),
        horizontalArrangement = Arrangement.spacedBy(16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Start time is stored in seconds
        val timeText = if (item.startTime > 0L) timeFmt.format(Date(1000 * item.startTime)) else "--:--"
        // timeText treats a startTime of 0 or less as unknown and shows "--:--". Otherwise the
        // seconds are multiplied by 1000 to give Date its milliseconds.
        Text(
            text = timeText,
            modifier = Modifier.width(52.dp),
            color = Palette.ink,
            fontSize = 16.sp,
            fontWeight = FontWeight.SemiBold,
            fontFamily = Typography.titleFamily
        )
        Box(modifier = Modifier.width(1.dp).height(40.dp).background(Color(0xFFEDE6D7)))
        Column(modifier = Modifier.weight(1.0f)) {
            Row(
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Box(
                    modifier = Modifier.clip(RoundedCornerShape(5.dp)).background(statusColor)
                        .padding(horizontal = 8.dp, vertical = 3.dp)
                ) {
                    Text(text = statusText, color = statusTextColor, fontSize = 10.sp)
                }
                // Falls back to setTitle when the session title is blank.
                Text(
                    text = if (item.title.isBlank()) item.setTitle else item.title,
                    color = Palette.ink,
                    fontSize = 14.5.sp,
                    fontWeight = FontWeight.Medium,
                    fontFamily = Typography.titleFamily,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
            }
            Spacer(modifier = Modifier.height(7.dp))
            Text(
                text = items2,
                color = Color(0xFFA89E8C),
                fontSize = 12.sp,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
        }
        // The button chain mirrors the status. Living shows 进入 and ended shows 看回放, and both call
        // onOpen. Playable shows 已报名, which cannot be tapped. Reminder buttons are disabled while
        // the item's taskId is in pendingTasks, so repeated taps do nothing until the caller
        // removes it.
        if (isLiving) {
            Box(
                modifier = Modifier.height(38.dp)
                    .clip(RoundedCornerShape(19.dp))
                    .gradientBackground(168.0f, 0.0f to Color(0xFFC0402F), 1.0f to Color(0xFFA5291F))
                    .clickable(onClick = onOpen)
                    .padding(horizontal = 22.dp),
                contentAlignment = Alignment.Center
            ) {
                Text(text = "进入", color = Color.White, fontSize = 13.sp, fontWeight = FontWeight.SemiBold)
            }
        } else if (isEnded2) {
            Box(
                modifier = Modifier.height(38.dp)
                    .border(1.5.dp, Color(0xFFE0C3BD), RoundedCornerShape(19.dp))
                    .clickable(onClick = onOpen)
                    .padding(horizontal = 22.dp),
                contentAlignment = Alignment.Center
            ) {
                Text(text = "看回放", color = Palette.primary, fontSize = 13.sp, fontWeight = FontWeight.SemiBold)
            }
        } else if (isPlayable(item)) {
            Box(
                modifier = Modifier.height(38.dp)
                    .border(1.5.dp, Palette.border, RoundedCornerShape(19.dp))
                    .padding(horizontal = 22.dp),
                contentAlignment = Alignment.Center
            ) {
                Text(text = "已报名", color = Palette.textWeak, fontSize = 13.sp)
            }
        } else if (item.subscribed == 1) {
            // Only subscribed == 1 counts as booked, and this button still calls onRemind. Any
            // other value, including 0, falls to the 提醒我 button.
            Box(
                modifier = Modifier.height(38.dp)
                    .border(1.5.dp, Palette.border, RoundedCornerShape(19.dp))
                    .clickable(enabled = !isPending, onClick = onRemind)
                    .padding(horizontal = 22.dp),
                contentAlignment = Alignment.Center
            ) {
                Text(text = "已预约", color = Palette.textWeak, fontSize = 13.sp)
            }
        } else {
            Box(
                modifier = Modifier.height(38.dp)
                    .border(1.5.dp, Color(0xFFE0C3BD), RoundedCornerShape(19.dp))
                    .clickable(enabled = !isPending, onClick = onRemind)
                    .padding(horizontal = 22.dp),
                contentAlignment = Alignment.Center
            ) {
                Text(text = "提醒我", color = Palette.primary, fontSize = 13.sp, fontWeight = FontWeight.SemiBold)
            }
        }
    }
}

/**
 * Gradient banner with a back arrow that calls nav.back(), the subtitle as the heading, the
 * caption below it, and the title drawn as a 180sp watermark. leftPadding is applied as the text
 * column's bottom padding, and rightPadding as the watermark's inward offset from the end edge;
 * ScheduleScreen passes 34dp and 50dp.
 */
@Composable
@JvmName("BannerHeader")
fun BannerHeader(
    title: String,
    subtitle: String,
    caption: String,
    leftPadding: Dp,
    rightPadding: Dp,
    nav: NavActions
) {
    val title2 = title
    val subtitle2 = subtitle
    val caption2 = caption
    val leftPadding2 = leftPadding
    val rightPadding2 = rightPadding
    val nav2 = nav
    // clipToBounds stops the oversized watermark, lifted 16dp above the top, from painting outside
    // the banner.
    Box(
        modifier = Modifier.fillMaxWidth()
            .clipToBounds()
            .gradientBackground(
                135.0f,
                0.0f to Color(0xFF8F2C22),
                0.7f to Palette.primary,
                1.0f to Color(0xFFA83228)
            )
    ) {
        // Large faint watermark character in the top end corner
        Text(
            text = title2,
            modifier = Modifier.align(Alignment.TopEnd).decorative().offset(x = -rightPadding2, y = (-16).dp),
            color = Color.White.copy(alpha = 0.085f),
            fontSize = 180.sp,
            fontFamily = Typography.displayFamily
        )
        // statusBarsPadding comes first, so the 14dp top padding is added below the system status
        // bar.
        Column(
            modifier = Modifier.statusBarsPadding().padding(start = 32.dp, top = 14.dp, end = 32.dp, bottom = leftPadding2)
        ) {
            Row(
                horizontalArrangement = Arrangement.spacedBy(14.dp),
                verticalAlignment = Alignment.Top
            ) {
                Text(
                    text = "\u2039",
                    modifier = Modifier.clickable { nav2.back() },
                    color = Color.White,
                    fontSize = 22.sp
                )
                Column {
                    Text(
                        text = subtitle2,
                        color = Color.White,
                        fontSize = 25.sp,
                        fontWeight = FontWeight.SemiBold,
                        fontFamily = Typography.titleFamily
                    )
                    Spacer(modifier = Modifier.height(7.dp))
                    Text(text = caption2, color = Color.White.copy(alpha = 0.75f), fontSize = 12.sp)
                }
            }
        }
    }
}
