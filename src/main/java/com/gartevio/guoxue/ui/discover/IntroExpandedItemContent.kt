/*
 * Renders a teacher's intro as a lazy-list item through ExpandableText, showing and toggling it
 * from the shared introExpanded state. Reading introExpanded.value here ties this item's
 * recomposition to that state.
 */
package com.gartevio.guoxue.ui.discover

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import com.gartevio.guoxue.data.TeacherDetailData

internal class IntroExpandedItemContent(
    private val teacher: TeacherDetailData,
    private val introExpanded: MutableState<Boolean>
) {
    @Composable
    operator fun invoke(`$this$item`: LazyItemScope) {
        ExpandableText(
            text = teacher.intro,
            expanded = introExpanded.value,
            onToggle = remember(introExpanded) { { introExpanded.value = !introExpanded.value } },
        )
    }
}
