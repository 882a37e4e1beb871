/*
 * Renders one live schedule entry of a list. It takes the item at the given index, remembers an
 * OpenCourseAction for that item, and draws LiveScheduleRow with that callback.
 */
package com.gartevio.guoxue.ui.study

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.gartevio.guoxue.data.LiveScheduleItem
import com.gartevio.guoxue.ui.nav.NavActions

internal class NavCourseItemContent(
    private val nav: NavActions,
    private val items: List<LiveScheduleItem>
) : @Composable (Any?, Int) -> Unit {
    @Composable
    override fun invoke(scope: Any?, index: Int) {
        val lv = items[index]
        // A new action is built only on first composition or when nav or the item changed, so
        // LiveScheduleRow receives a stable callback.
        val onClick = remember(nav, lv) { OpenCourseAction(nav, lv) }
        LiveScheduleRow(lv, onClick)
    }
}
