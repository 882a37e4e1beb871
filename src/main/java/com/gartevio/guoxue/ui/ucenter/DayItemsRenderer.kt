/*
 * Builds the per-index content for a lazy list of one day's schedule, marking an item pending when
 * its task id is in the pending set.
 */
package com.gartevio.guoxue.ui.ucenter

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.gartevio.guoxue.data.LiveScheduleItem
import com.gartevio.guoxue.ui.nav.NavActions
import com.gartevio.guoxue.ui.paipan.ProTabClickAction

/**
 * The returned lambda expects index to be within dayItems, and its remembered click handlers are
 * rebuilt only when the handler, the list or the index changes.
 */
private fun DayItemsRenderer(
    dayItems: List<LiveScheduleItem>,
    pendingTasks: Set<Int>,
    nav: NavActions,
    onRemind: (LiveScheduleItem) -> Unit,
): @Composable LazyItemScope.(Int) -> Unit = { index ->
    val item = dayItems[index]
    val pending = dayItems[index].taskId in pendingTasks
    CourseItem(
        item,
        pending,
        remember(nav, dayItems, index) { ItemClickAction(index, nav, dayItems) } as () -> Unit,
        remember(onRemind, dayItems, index) { ProTabClickAction(onRemind, dayItems, index) } as () -> Unit
    )
}
