/*
 * Draws one live-schedule row of a lazy list as a RecordCard whose tap opens that lesson.
 */
package com.gartevio.guoxue.ui.study

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.gartevio.guoxue.data.LiveScheduleItem
import com.gartevio.guoxue.ui.nav.NavActions

class LessonItemContent(private val items: List<LiveScheduleItem>, private val nav: NavActions) :
    @Composable (LazyItemScope, Int) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        val obj = items[index]
        // Remembered per nav and item, so the card receives a stable NavigateToLessonAction across
        // recompositions.
        val onClick = remember(nav, obj) { NavigateToLessonAction(nav, obj) }
        RecordCard(obj, onClick)
    }
}
