/*
 * Composes the queue tabs with the current tab index and rows. It skips the whole group when the
 * composer reports that nothing needs to change.
 */
package com.gartevio.guoxue.ui.discover

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.remember
import com.gartevio.guoxue.data.CourseCardData
import com.gartevio.guoxue.dianji.FontStepListener
import com.gartevio.guoxue.ui.nav.NavActions

class QueueTabContent(
    private val nav: NavActions,
    private val queueRows: List<CourseCardData>,
    private val queueTab: MutableIntState,
) : (Composer, Int) -> Unit {
    override fun invoke(
        app: Composer,
        rem: Int,
    ) {
        // The group is skipped only when the low two bits of rem equal 2 and the composer is
        // skipping. For example, rem 2 with skipping true calls skipToGroupEnd, while rem 0 always
        // composes.
        if ((rem and 3) != 2 || !app.skipping) {
            // The FontStepListener is remembered with no keys, so one instance lasts for the life
            // of this group.
            QueueTabs(nav, queueTab.intValue, queueRows, remember { FontStepListener(queueTab, 1) }, app, 0x0c00)
        } else {
            app.skipToGroupEnd()
        }
    }
}
