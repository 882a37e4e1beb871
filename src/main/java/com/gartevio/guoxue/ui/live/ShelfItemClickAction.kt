/*
 * Handles a click on a shelf item. It first fires a click report in the scope without waiting for
 * it. Only course-type items then open through openShelfItem, and the sheet is dismissed.
 */
package com.gartevio.guoxue.ui.live

import com.gartevio.guoxue.data.CourseItem as LiveShelfItem
import com.gartevio.guoxue.ui.nav.NavActions
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class ShelfItemClickAction(
        private val scope: CoroutineScope,
        private val item: LiveShelfItem,
        private val nav: NavActions,
        private val onDismiss: () -> Unit,
        private val roomId: Int) : () -> Unit {
    override fun invoke () {
            scope.launch {
                ReportItemSuspend(roomId, item).reportItem()
            }
            // Other item types are still reported, but the click neither navigates nor dismisses.
            if (isCourseType(item)) {
                openShelfItem(item, nav)
                onDismiss()
            }
        }
}
