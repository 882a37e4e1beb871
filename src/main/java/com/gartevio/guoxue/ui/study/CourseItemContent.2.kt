/*
 * Draws one course row of a lazy list as a ProgressCard and passes the done-filter flag straight
 * through.
 */
package com.gartevio.guoxue.ui.study

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.gartevio.guoxue.data.MyCourseItem

class CourseItemContent(private val items: List<MyCourseItem>, private val doneFilter: Boolean, private val onOpenCourse: (MyCourseItem) -> Unit) : @Composable (LazyItemScope, Int) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        val obj = items[index]
        // Remembered per callback and course, so the card gets the same click object across
        // recompositions.
        val onClick = remember(onOpenCourse, obj) { CourseOpenAction(onOpenCourse, obj) }
        ProgressCard(obj, doneFilter, onClick)
    }
}
