/*
 * Draws one lazy-list row as a course card, pairing the classroom at the given index with an
 * opener tied to the shared enroll-sheet state.
 */
package com.gartevio.guoxue.ui.discover

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import com.gartevio.guoxue.data.MingshiClassroom

class DiscoverItemContent(
    private val items: List<MingshiClassroom>,
    private val enrollSheet: MutableState<MingshiClassroom?>,
) {
    @Composable
    operator fun invoke(
        itemsIndexed: LazyItemScope,
        index: Int,
    ) {
        val classroom = items[index]
        // Keyed on the classroom: recompositions reuse one opener, rebuilt only when the row's
        // classroom changes.
        val onOpenSheet =
            remember(classroom) {
                EnrollSheetOpener(classroom, enrollSheet)
            }
        CourseCard(
            classroom = classroom,
            index = index,
            onEnroll = onOpenSheet,
        )
    }
}
