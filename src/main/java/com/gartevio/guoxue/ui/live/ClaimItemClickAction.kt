/*
 * Handles a shelf-item tap. It fires the click report in the background, and for course-type items
 * it also opens the item and closes the sheet.
 */
package com.gartevio.guoxue.ui.live

import com.gartevio.guoxue.data.CourseItem as LiveShelfItem
import com.gartevio.guoxue.ui.nav.NavActions
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** Click on a shelf item: reports the click and, for items that can be opened, navigates to it and dismisses the sheet.
 * 货架条目点击：上报点击；可打开的条目则跳转并关闭面板。 */
class ClaimItemClickAction(
    private val scope: CoroutineScope, private val item: LiveShelfItem,
    private val nav: NavActions, private val onDismiss: () -> Unit,
    private val roomId: Int,
) : () -> Unit {
    override fun invoke() {
        // The report is launched and not awaited, so navigation never waits on the network and is
        // unaffected by its result.
        scope.launch { SubmitRoomItemJob(roomId, item).run() }
        // Items that are not course-type are only reported. The sheet stays open for them.
        if (isCourseType(item)) { openShelfItem(item, nav); onDismiss() }
    }
}
