/*
 * Renders the study tab: a title with a state-dependent subtitle, then either a login prompt or,
 * for logged-in users, an enrollment banner, segment tabs and one panel picked by the segment
 * index. All state is hoisted, so data lists, the selected segment, the done filter, both sort
 * orders and the sort-menu flag arrive as parameters. Changes leave only through callbacks, so the
 * caller must store them and pass them back in. While loading, a spinner takes the panel's place
 * but the banner and tabs stay visible.
 */
@file:JvmName("StudyScreenKt")
@file:JvmMultifileClass

package com.gartevio.guoxue.ui.study

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.gartevio.guoxue.data.ClassroomItem
import com.gartevio.guoxue.data.EnrollingClassroom
import com.gartevio.guoxue.data.MyCourseItem
import com.gartevio.guoxue.data.LiveScheduleItem
import com.gartevio.guoxue.ui.nav.LayoutMetrics
import com.gartevio.guoxue.ui.nav.LayoutMode
import com.gartevio.guoxue.ui.nav.NavActions
import com.gartevio.guoxue.ui.theme.ColorPalette

@Composable
fun StudyContent(
    nav: NavActions,
    mode: LayoutMode, metrics: LayoutMetrics,
    isLoggedIn: Boolean,
    isLoading: Boolean,
    classrooms: List<ClassroomItem>,
    lives: List<LiveScheduleItem>,
    allCourses: List<MyCourseItem>,
    doing: List<MyCourseItem>,
    done: List<MyCourseItem>,
    pending: List<MyCourseItem>,
    zombieQuitIds: Set<Int>,
    hasFirstCourseHint: Boolean,
    studyData: EnrollingClassroom?,
    segment: Int,
    onSegChange: (Int) -> Unit,
    doneFilter: Boolean,
    onDoneFilterChange: (Boolean) -> Unit,
    sortDoing: StudySortOrder,
    sortDone: StudySortOrder,
    onSortDoingChange: (StudySortOrder) -> Unit,
    onSortDoneChange: (StudySortOrder) -> Unit,
    sortMenuOpen: Boolean,
    onSortMenuOpenChange: (Boolean) -> Unit,
    onShowQuitList: () -> Unit,
    onOpenCourse: (MyCourseItem) -> Unit,
    onClassroomToast: (String) -> Unit,
    onEnrollDismiss: (Int) -> Unit,
    onOpenEnrollDetail: (EnrollingClassroom) -> Unit,
    onLoginPrompt: () -> Unit,
    onRefresh: suspend () -> Unit,
) {
    val isSplit = mode == LayoutMode.SPLIT
    // This counts every finished course, whatever the sort or filter, and appears only in the
    // done-filter subtitle; with three done items the subtitle reads "已完成 3 门 · 可无限次回看".
    val count = done.size

    // 副标题文案，按登录/首课引导/完成计数切换
    val subTitle = if (!isLoggedIn) {
        "线上课程 · 线下班级 · 直播 · 题库"
    } else if (hasFirstCourseHint) {
        "先从一节免费公开课开始"
    } else if (segment == 0 && doneFilter) {
        "已完成 $count 门 · 可无限次回看"
    } else {
        "线上课程 · 线下班级 · 直播 · 题库"
    }

    // weight() is available to the children because they sit in this Column's scope, which lets
    // the body fill the height left under the title.
    Column(modifier = Modifier.fillMaxSize().background(ColorPalette.pageBackground())) {
        drawStudyPage(nav, subTitle)
        if (isLoggedIn) {
            Column(
                modifier = Modifier.weight(1f).padding(horizontal = 32.dp).padding(bottom = 24.dp),
            ) {
                ClassSection(nav, hasFirstCourseHint, studyData, onOpenEnrollDetail, onEnrollDismiss)
                showPadSegmentTabs(segment, onSegChange)
                // Loading hides the panel for every segment, not only the course list.
                if (isLoading) {
                    Box(
                        modifier = Modifier.fillMaxWidth().weight(1f),
                        contentAlignment = Alignment.Center,
                    ) {
                        CircularProgressIndicator(color = ColorPalette.accent())
                    }
                } else {
                    // Segment 0 shows courses, 1 classes, 2 live schedules, and any other value,
                    // including out-of-range ones such as 5 or -1, falls through to the question
                    // bank.
                    when (segment) {
                        0 -> StudyListContent(
                            allCourses, doing, done, pending, zombieQuitIds,
                            hasFirstCourseHint, isSplit, metrics,
                            doneFilter, onDoneFilterChange, sortDoing, sortDone,
                            onSortDoingChange, onSortDoneChange, sortMenuOpen, onSortMenuOpenChange,
                            onShowQuitList, onOpenCourse, nav, Modifier.weight(1f),
                        )
                        1 -> ClassList(
                            classrooms, nav, onClassroomToast,
                            Modifier.weight(1f),
                        )
                        2 -> showLiveScheduleList(
                            lives, nav,
                            Modifier.weight(1f),
                        )
                        else -> showPracticeBanner(
                            nav,
                            Modifier.weight(1f),
                        )
                    }
                }
            }
        } else {
            // This uses the same weight and padding as the logged-in column, so the prompt fills
            // the same area below the title.
            LoginPrompt(
                onLoginPrompt,
                Modifier.weight(1f).padding(horizontal = 32.dp).padding(bottom = 24.dp),
            )
        }
    }
}
