/*
 * Builds the lesson rows of a lazy list from a mutable list state, delegating each row to the
 * lesson section's CourseItemRow with the shared layout mode, column count and density.
 */
package com.gartevio.guoxue.ui.learn

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.*
import com.gartevio.guoxue.ui.course.CourseMapperLambda
import com.gartevio.guoxue.ui.nav.LayoutMode
import com.gartevio.guoxue.ui.theme.DensityScale

/**
 * LazyColumn content that lists the lesson items.
 */
class LessonListContent(
    private val items: androidx.compose.runtime.MutableState<List<LessonItem>>,
    private val layoutMode: LayoutMode,
    private val columns: Int,
    private val density: DensityScale,
    private val lessonSection: LessonSection,
) : (LazyListScope) -> Unit {
    override fun invoke(p1: LazyListScope) {
        // The state is read once so that the size, the key and content type lookups and every row
        // use the same list snapshot.
        val localItems = items.value
        // Keys and content types are resolved by index against localItems, matching the indices
        // passed to each row.
        p1.items(localItems.size, key = LessonKeyLookup(CourseMapperLambda(6), localItems), contentType = LessonContentTypeLookup(LessonContentType, localItems)) { index ->
            with(lessonSection) { LazyBoxScope().CourseItemRow(localItems[index], layoutMode, columns, density) }
        }
    }
}
