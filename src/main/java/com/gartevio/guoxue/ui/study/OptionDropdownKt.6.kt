/*
 * Renders the study screen from caller state alone: every list, flag, selected index and sort
 * order arrives as a parameter, and every tap leaves through a callback. The only value held
 * inside is a remembered sorted list. From top to bottom the screen has a header slot, then a
 * segment row whose tapped index goes to onTabSelect, then a body that hasCourses turns into
 * either a spinner or the segment content. The content depends on selectedTab: 0 shows the
 * doing/done course lists with a sort dropdown and a withdrawn link, 1 shows classrooms, 2 shows
 * live schedules, and any other value shows the wrong-question entry. A tap has no visible effect
 * until the caller passes back a new selectedTab, showDone, sort or dropdownExpanded.
 */
@file:JvmName("OptionDropdownKt")
@file:JvmMultifileClass

package com.gartevio.guoxue.ui.study

import androidx.compose.foundation.background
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
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.gartevio.guoxue.data.ClassroomItem
import com.gartevio.guoxue.data.EnrollingClassroom
import com.gartevio.guoxue.data.MyCourseItem
import com.gartevio.guoxue.data.LiveScheduleItem
import com.gartevio.guoxue.ui.classroom.ClassroomCard
import com.gartevio.guoxue.ui.common.gradientBackground
import com.gartevio.guoxue.ui.nav.NavActions
import com.gartevio.guoxue.ui.nav.NavDestination
import com.gartevio.guoxue.ui.theme.ColorPalette
import com.gartevio.guoxue.ui.theme.TitleFontFamily
import com.gartevio.guoxue.ui.theme.rememberDesignScale

/**
 * 学习页内容:顶部分段切换,下方按分段展示在学/已完成课程(可排序)、线下班级、直播安排或错题本入口。
 */
@Composable
fun StudyContent(
    navActions: NavActions,
    hasCourses: Boolean,
    classrooms: List<ClassroomItem>,
    liveSchedules: List<LiveScheduleItem>,
    visibleCourses: List<MyCourseItem>,
    doingList: List<MyCourseItem>,
    doneList: List<MyCourseItem>,
    withdrawnList: List<MyCourseItem>,
    withdrawnIds: Set<Int>,
    loading: Boolean,
    featuredClassroom: EnrollingClassroom?,
    selectedTab: Int,
    onTabSelect: (Int) -> Unit,
    showDone: Boolean,
    onPrivacyChange: (Boolean) -> Unit,
    doingSort: StudySortOrder,
    doneSort: StudySortOrder,
    onDoingSortPick: (StudySortOrder) -> Unit,
    onDoneSortPick: (StudySortOrder) -> Unit,
    dropdownExpanded: Boolean,
    onDropdownChange: (Boolean) -> Unit,
    onWithdrawnClick: () -> Unit,
    onCourseClick: (MyCourseItem) -> Unit,
    onClassroomClick: (EnrollingClassroom) -> Unit,
    onConsultClick: (Int) -> Unit,
) {
    // Sizes below go through scale.dp and scale.sp, not raw dp, so they all resize together. The
    // one raw value is the 1.dp divider under the segment row.
    val scale = rememberDesignScale()
    // Read once here and handed to every CourseItem in segment 1.
    val context = LocalContext.current
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(ColorPalette.page),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The branches are checked in order and only one runs. While loading is true, only FreeLessonBanner
        // is drawn, even if a featured classroom is present. A ClassroomCard appears only once
        // loading is false. With neither, nothing is drawn above the segment row.
        when {
            loading -> {
                FreeLessonBanner(navActions)
            }
            featuredClassroom != null -> {
                ClassroomCard(
                    classroom = featuredClassroom,
                    onDetails = { onClassroomClick(featuredClassroom) },
                    onConsult = { onConsultClick(featuredClassroom.id) },
                )
            }
            else -> Unit
        }

        // The segment bar always renders, whatever loading and hasCourses are, so tabs stay
        // tappable while the body shows a spinner.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(ColorPalette.card),
        ) {
            Row {
                // A title's position in SEGMENTS is both the index sent to onTabSelect and the
                // value compared with selectedTab. The order of SEGMENTS must therefore match the
                // when branches below. A selectedTab outside that range highlights no title.
                SEGMENTS.forEachIndexed { index, title ->
                    val selected = index == selectedTab
                    // weight(1f) on every box splits the row evenly. With four titles, for
                    // example, each takes a quarter of the width, and the whole cell is the tap
                    // target, not just the text.
                    Box(
                        modifier = Modifier
                            .weight(1f)
                            .clickable { onTabSelect(index) }
                            .padding(vertical = scale.dp(12)),
                        contentAlignment = Alignment.Center,
                    ) {
                        Text(
                            text = title,
                            color = if (selected) ColorPalette.primary else ColorPalette.textSecondary,
                            fontSize = scale.sp(15.5),
                            fontWeight = if (selected) FontWeight.Bold else FontWeight.Normal,
                            fontFamily = TitleFontFamily,
                        )
                        if (selected) {
                            // 选中分段下方的指示条
                            Box(
                                modifier = Modifier
                                    .align(Alignment.BottomCenter)
                                    .width(scale.dp(26))
                                    .height(scale.dp(2.5))
                                    .clip(RoundedCornerShape(scale.dp(2)))
                                    .background(ColorPalette.primary),
                            )
                        }
                    }
                }
            }
            // An unscaled hairline that separates the segment bar from the body.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(1.dp)
                    .background(ColorPalette.line),
            )
        }

        // When hasCourses is true, the entire body is replaced by a centred spinner and
        // selectedTab is ignored. Segment content is drawn only when hasCourses is false.
        if (hasCourses) {
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(ColorPalette.card),
                contentAlignment = Alignment.Center,
            ) {
                CircularProgressIndicator(color = ColorPalette.primary)
            }
        } else {
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .background(ColorPalette.card)
                    .padding(horizontal = scale.dp(16)),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                when (selectedTab) {
                    0 -> {
                        // The 31-unit inner padding is added on top of the column's 16-unit
                        // horizontal padding, so the toggle row sits further in than the list
                        // below it.
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(horizontal = scale.dp(31))
                                .padding(top = scale.dp(10), bottom = scale.dp(2)),
                            horizontalArrangement = Arrangement.spacedBy(scale.dp(8)),
                            verticalAlignment = Alignment.CenterVertically,
                        ) {
                            // The counts use the full doingList and doneList, not visibleCourses.
                            // The two labels send false and true respectively, and the highlight
                            // only moves once the caller returns a matching showDone.
                            Text(
                                text = "在学 " + doingList.size,
                                modifier = Modifier.clickable { onPrivacyChange(false) },
                                color = if (!showDone) ColorPalette.primary else ColorPalette.textSecondary,
                                fontSize = scale.sp(12),
                                fontWeight = if (!showDone) FontWeight.Bold else FontWeight.Normal,
                            )
                            Text(
                                text = "已完成 " + doneList.size,
                                modifier = Modifier.clickable { onPrivacyChange(true) },
                                color = if (showDone) ColorPalette.primary else ColorPalette.textSecondary,
                                fontSize = scale.sp(12),
                                fontWeight = if (showDone) FontWeight.Bold else FontWeight.Normal,
                            )
                            Spacer(Modifier.weight(1f))
                            // Each list keeps its own sort order, and the label and the dropdown's
                            // selected option follow whichever list is showing.
                            val currentSort = if (showDone) doneSort else doingSort
                            // This checks visibleCourses, not the list on screen. The opener is
                            // therefore disabled and greyed only when visibleCourses is empty, and
                            // it stays enabled while, for example, the done list is empty but
                            // doing courses exist.
                            val hasVisibleCourses = visibleCourses.isNotEmpty()
                            Box {
                                Text(
                                    text = currentSort.label + " \u2304",
                                    modifier = Modifier.clickable(enabled = hasVisibleCourses) { onDropdownChange(true) },
                                    color = if (hasVisibleCourses) ColorPalette.primary else ColorPalette.textTertiary,
                                    fontSize = scale.sp(11.5),
                                )
                                // It shares a Box with the label, so the menu is anchored to it. A
                                // pick first closes the menu through onDropdownChange(false), then
                                // reports the sort to the callback for the list currently shown.
                                OptionDropdown(
                                    expanded = dropdownExpanded,
                                    options = if (showDone) doneSorts else doingSorts,
                                    selected = currentSort,
                                    onDismiss = { onDropdownChange(false) },
                                    onPick = { sort ->
                                        onDropdownChange(false)
                                        if (showDone) onDoneSortPick(sort) else onDoingSortPick(sort)
                                    },
                                )
                            }
                        }
                        // All five inputs are keys, so sortCourses reruns whenever either list,
                        // either sort or showDone changes. For example, flipping showDone from
                        // false to true recomputes to sortCourses(doneList, doneSort) even if
                        // nothing else changed.
                        val sortedCourses = remember(doingSort, showDone, doingList, doneList, doneSort) {
                            if (showDone) sortCourses(doneList, doneSort) else sortCourses(doingList, doingSort)
                        }
                        // weight(1f) gives the list whatever height is left after the toggle row
                        // and the withdrawn link. This keeps the link pinned to the bottom of the
                        // column instead of being pushed off by a long list.
                        Box(
                            modifier = Modifier
                                .fillMaxWidth()
                                .weight(1f),
                        ) {
                            // The placeholder takes precedence over both the empty messages and
                            // the list, so a stale sortedCourses is never shown while loading is
                            // true.
                            if (loading) {
                                EmptyStudyContent(navActions)
                            } else if (sortedCourses.isEmpty()) {
                                // An empty visibleCourses is checked first, so the restore hint
                                // appears in both the doing and done views whenever nothing is
                                // visible. Otherwise the message describes whichever list is
                                // empty.
                                SectionTitle(
                                    if (visibleCourses.isEmpty()) "课程都已移出列表,可在下方「已退出」里恢复"
                                    else if (showDone) "还没有已完成的课程"
                                    else "在学课程都学完了"
                                )
                            } else {
                                LazyColumn(
                                    modifier = Modifier.fillMaxSize(),
                                    contentPadding = PaddingValues(bottom = scale.dp(12)),
                                ) {
                                    // Rows are keyed by position only, so after a re-sort each row
                                    // slot is reused for whatever course now sits at that index.
                                    items(sortedCourses) { course ->
                                        ProgressCard(
                                            item = course,
                                            isFinished = showDone,
                                            onClick = { onCourseClick(course) },
                                        )
                                    }
                                }
                            }
                        }
                        // The count adds the id set and the list together. For example, 2 ids and
                        // 1 item give "已退出 3 门". The link is hidden only when both are empty.
                        val withdrawnCount = withdrawnIds.size + withdrawnList.size
                        if (withdrawnCount > 0) {
                            Box(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .height(scale.dp(42))
                                    .clickable { onWithdrawnClick() },
                                contentAlignment = Alignment.Center,
                            ) {
                                Text(
                                    text = "已退出 " + withdrawnCount + " 门 \u203a",
                                    color = ColorPalette.textTertiary,
                                    fontSize = scale.sp(12),
                                )
                            }
                        }
                    }
                    // Segment 1 shows one CourseItem per classroom, each given the shared
                    // context, or a message when the list is empty.
                    1 -> {
                        if (classrooms.isEmpty()) {
                            SectionTitle("还没有加入线下班级")
                        } else {
                            LazyColumn(
                                modifier = Modifier.fillMaxSize(),
                                contentPadding = PaddingValues(top = scale.dp(10), bottom = scale.dp(12)),
                            ) {
                                // Each row receives navActions, so navigation from a classroom row
                                // bypasses this function's callbacks.
                                items(classrooms) { classroom ->
                                    CourseItem(
                                        item = classroom,
                                        nav = navActions,
                                        context = context,
                                    )
                                }
                                item {
                                    Box(
                                        modifier = Modifier
                                            .fillMaxWidth()
                                            .height(scale.dp(42))
                                            .clickable { navActions.push(NavDestination.ClassList) },
                                        contentAlignment = Alignment.Center,
                                    ) {
                                        Text(text = "全部班级 \u203a", color = ColorPalette.textTertiary, fontSize = scale.sp(12))
                                    }
                                }
                            }
                        }
                    }
                    // Segment 2 works the same way as segment 1; a tap on a RecordCard opens
                    // that live lesson's learn page.
                    2 -> {
                        if (liveSchedules.isEmpty()) {
                            SectionTitle("暂无直播安排")
                        } else {
                            LazyColumn(
                                modifier = Modifier.fillMaxSize(),
                                contentPadding = PaddingValues(top = scale.dp(10), bottom = scale.dp(12)),
                            ) {
                                items(liveSchedules) { schedule ->
                                    RecordCard(
                                        item = schedule,
                                        onClick = remember(navActions, schedule) { NavigateToLessonAction(navActions, schedule) },
                                    )
                                }
                            }
                        }
                    }
                    else -> {
                        // Every selectedTab other than 0, 1 or 2, including negative values, lands
                        // in this static panel. Its centre arrangement places the text and button
                        // in the middle of the body.
                        Column(
                            modifier = Modifier
                                .fillMaxSize()
                                .padding(horizontal = scale.dp(18)),
                            verticalArrangement = Arrangement.Center,
                            horizontalAlignment = Alignment.CenterHorizontally,
                        ) {
                            Text(text = "题目跟着课时走", fontWeight = FontWeight.Bold, fontSize = scale.sp(15), color = ColorPalette.ink, fontFamily = TitleFontFamily)
                            Spacer(Modifier.height(scale.dp(8)))
                            Text(text = "练习与试卷在课时里直接做,做错的会自动收进错题本", fontSize = scale.sp(12), color = ColorPalette.textSecondary, lineHeight = scale.sp(22), textAlign = TextAlign.Center)
                            Spacer(Modifier.height(scale.dp(16)))
                            // A height of 38 with a corner radius of 19, half the height, makes
                            // fully rounded ends. clip comes before the gradient and clickable, so
                            // both the fill and the touch ripple follow the rounded shape.
                            Box(modifier = Modifier
                                .height(scale.dp(38))
                                .clip(RoundedCornerShape(scale.dp(19)))
                                .gradientBackground(168f, 0f to Color(0xFFC0402F), 1f to Color(0xFFA5291F))
                                .clickable { navActions.push(NavDestination.MistakeBook) }
                                .padding(horizontal = scale.dp(20)),
                                contentAlignment = Alignment.Center) {
                                Text(text = "去错题本", fontWeight = FontWeight.Medium, fontSize = scale.sp(13.5), color = Color.White)
                            }
                        }
                    }
                }
            }
        }
    }

}
