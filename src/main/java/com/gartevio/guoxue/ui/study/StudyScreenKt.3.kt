/*
 * Renders the study tab: a status row for switching between in-progress and finished courses, a
 * course area chosen by device and mode, a count entry for exited courses, and a sort menu drawn
 * over everything. StudyListContent owns no state of its own. The done/doing toggle, both sort orders
 * and menu visibility all come in as parameters and go back out through callbacks. It picks the
 * active list and sort order, sorts through StudySorts, and hands the result to CourseGrid,
 * FirstCourseSection or CompletedCourseList, which all draw cards with CompletedCourseCard.
 */
@file:JvmName("StudyScreenKt")
@file:JvmMultifileClass

package com.gartevio.guoxue.ui.study

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items as gridItems
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.gartevio.guoxue.data.MyCourseItem
import com.gartevio.guoxue.ui.nav.LayoutMetrics
import com.gartevio.guoxue.ui.nav.NavActions

@Composable
fun StudyListContent(
    courses: List<MyCourseItem>,
    doingCourses: List<MyCourseItem>,
    doneCourses: List<MyCourseItem>,
    exitedCourses: List<MyCourseItem>,
    selectedIds: Set<Int>,
    isPad: Boolean,
    showLiveSchedule: Boolean,
    layout: LayoutMetrics,
    showDone: Boolean,
    onShowDoneChange: (Boolean) -> Unit,
    doingSort: StudySortOrder,
    doneSort: StudySortOrder,
    onDoingSortChange: (StudySortOrder) -> Unit,
    onDoneSortChange: (StudySortOrder) -> Unit,
    showSortMenu: Boolean,
    onShowSortMenuChange: (Boolean) -> Unit,
    onOpenExited: () -> Unit,
    onOpenCourse: (MyCourseItem) -> Unit,
    navActions: NavActions,
    modifier: Modifier,
) {
    // The active sort follows the toggle, so the two lists keep separate orders and switching
    // modes restores each one's last choice.
    val sort = if (showDone) doneSort else doingSort
    val hasCourses = courses.isNotEmpty()
    // Despite its name this holds whichever list showDone selects. It is keyed on both lists and
    // both orders, so a change to the inactive side also triggers a re-sort.
    val sortedDoing = remember(showDone, doingCourses, doneCourses, doingSort, doneSort) {
        sortCourses(if (showDone) doneCourses else doingCourses, sort)
    }

    Box(modifier = modifier) {
        Column(modifier = Modifier.fillMaxSize().padding(top = 16.dp)) {
            // These counts are plain list sizes; no de-duplication happens here.
            val uniqueDoingCount = doingCourses.size
            val uniqueDoneCount = doneCourses.size
            // Remembering the lambda per callback keeps its identity stable across recompositions,
            // so StudyStatusRow is not handed a new function each time.
            val onOpenSortMenu = remember(onShowSortMenuChange) { { onShowSortMenuChange(true) } }
            // 头部状态带:正在学习 / 已经学完 切换 + 排序入口。
            StudyStatusRow(
                uniqueDoingCount,
                uniqueDoneCount,
                showDone,
                onShowDoneChange,
                sort,
                hasCourses,
                onOpenSortMenu,
            )
            // On pad this column shows EmptyCourseState in place of any of the course lists below.
            if (isPad) {
                EmptyCourseState(navActions = navActions, modifier = Modifier.padding(top = 30.dp))
            } else {
                when {
                    // The message checks the full course list first. For example, if courses is
                    // empty and showDone is true, the exited-list hint wins over the
                    // no-finished-courses text.
                    sortedDoing.isEmpty() -> {
                        val emptyText = when {
                            courses.isEmpty() -> "课程都已移出列表,可在下方「已退出」里恢复"
                            showDone -> "还没有已完成的课程"
                            else -> "在学课程都学完了"
                        }
                        CaptionText(emptyText, modifier = Modifier.padding(top = 40.dp))
                    }
                    // weight(1f) on each branch lets the list take only the leftover height, so
                    // the exited-count label below stays visible.
                    showDone -> CourseGrid(
                        list = sortedDoing,
                        layout = layout,
                        onOpenCourse = onOpenCourse,
                        modifier = Modifier.weight(1f),
                    )
                    // Used only in doing mode, with the live schedule enabled, on a non-pad
                    // layout.
                    showLiveSchedule -> {
                        FirstCourseSection(
                            doingList = sortedDoing,
                            navActions = navActions,
                            onOpenCourse = onOpenCourse,
                            modifier = Modifier.weight(1f),
                        )
                    }
                    else -> CompletedCourseList(
                        list = sortedDoing,
                        onOpenCourse = onOpenCourse,
                        modifier = Modifier.weight(1f),
                    )
                }
            }

            // 已退出课程数量入口
            showExitedCountLabel(selectedIds.size + exitedCourses.size, onOpenExited)
        }

        // Drawn after the Column inside the same Box, so the scrim and menu sit on top of the
        // content.
        if (showSortMenu) {
            // 全屏透明遮罩,点击即关闭排序菜单。
            val interactionSource = remember { MutableInteractionSource() }
            // The scrim is clickable with no indication, so a tap anywhere outside the menu closes
            // it without a ripple.
            val onDismiss = remember(onShowSortMenuChange) { { onShowSortMenuChange(false) } }
            Box(
                Modifier
                    .fillMaxSize()
                    .clickable(interactionSource = interactionSource, indication = null, onClick = onDismiss)
            )
            // Declared after the scrim, so taps on the menu reach it rather than the dismissing
            // layer.
            Box(modifier = Modifier.align(Alignment.TopEnd).offset(y = 34.dp)) {
                // The menu closes before the new order is applied, and the order goes to the
                // setter for the current mode. showDone is a key, so the lambda never routes to
                // the mode that was active earlier.
                val onSelect = remember(showDone, onShowSortMenuChange, onDoneSortChange, onDoingSortChange) {
                    { selectedSort: StudySortOrder ->
                        onShowSortMenuChange(false)
                        if (showDone) onDoneSortChange(selectedSort) else onDoingSortChange(selectedSort)
                    }
                }
                // The options depend on the mode, and the current sort is passed so it can be
                // shown as selected.
                SelectableItemList(
                    if (showDone) {
                        doneSorts
                    } else {
                        doingSorts
                    },
                    sort,
                    onSelect,
                )
            }
        }
    }
}

/**
 * Finished courses are laid out as fixed-column cards with 16dp gaps both ways.
 */
@Composable
fun CourseGrid(
    list: List<MyCourseItem>,
    layout: LayoutMetrics,
    onOpenCourse: (MyCourseItem) -> Unit,
    modifier: Modifier,
) {
    // 已学完课程以网格平铺展示,至少两列。
    val columns = layout.courseColumns
    // A metric below two is raised to two, e.g. 1 becomes 2, while 3 stays 3.
    val actualColumns = if (columns < 2) 2 else columns
    LazyVerticalGrid(
        columns = GridCells.Fixed(actualColumns),
        modifier = modifier.fillMaxSize(),
        contentPadding = PaddingValues(top = 14.dp, bottom = 18.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalArrangement = Arrangement.spacedBy(16.dp),
    ) {
        // gridItems is the grid version of items, imported under an alias because the lazy-list
        // items is also imported.
        gridItems(list) { course ->
            CompletedCourseCard(course) { onOpenCourse(course) }
        }
    }
}

/**
 * A single-column vertical list of cards, used in doing mode when the live schedule is off.
 */
@Composable
fun CompletedCourseList(
    list: List<MyCourseItem>,
    onOpenCourse: (MyCourseItem) -> Unit,
    modifier: Modifier,
) {
    // Unlike CourseGrid, this fills only the width, and the caller's weight decides its height.
    LazyColumn(modifier = modifier.fillMaxWidth().padding(top = 16.dp)) {
        items(list) { course ->
            CompletedCourseCard(course) { onOpenCourse(course) }
        }
    }
}

@Composable
fun FirstCourseSection(
    doingList: List<MyCourseItem>,
    navActions: NavActions,
    onOpenCourse: (MyCourseItem) -> Unit,
    modifier: Modifier,
) {
    // 左侧为在学课程列表,右侧展示第一门课程的概览。
    Row(
        modifier = modifier.fillMaxWidth().padding(top = 16.dp),
        horizontalArrangement = Arrangement.spacedBy(26.dp),
        verticalAlignment = Alignment.Top,
    ) {
        // The list has a fixed 600dp width, and the overview column takes whatever width remains
        // through weight.
        LazyColumn(modifier = Modifier.width(600.dp).fillMaxHeight()) {
            items(doingList) { course ->
                CompletedCourseCard(course) { onOpenCourse(course) }
            }
        }

        Column(
            modifier = Modifier.weight(1f, fill = true),
            verticalArrangement = Arrangement.spacedBy(16.dp),
        ) {
            // The caller sends only non-empty lists, but a null first item just leaves the
            // overview column empty.
            val firstCourse = doingList.firstOrNull()
            if (firstCourse != null) {
                CourseOverview(
                    firstCourse,
                    navActions,
                    onOpenCourse,
                )
            }
        }
    }
}
