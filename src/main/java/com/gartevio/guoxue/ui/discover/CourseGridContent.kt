/*
 * Shows up to the first three teacher items in one row of equal-width compact cards, and opens an
 * item through the callback when its card is tapped.
 */
package com.gartevio.guoxue.ui.discover

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.gartevio.guoxue.data.MingshiItem

class CourseGridContent(
    private val items: ArrayList<MingshiItem>,
    private val onOpenItem: (MingshiItem) -> kotlin.Unit
) {
    @Composable
    operator fun invoke(BoxWithConstraints: BoxWithConstraintsScope) {
        val gap = 14f
        val single = 3
        // Three columns separated by two gaps
        val w = ((BoxWithConstraints.maxWidth - (2 * gap).dp) / single)
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(gap.dp)
        ) {
            items.take(3).forEachIndexed { j, item ->
                CompactCourseItem(
                    item, j, w, dotsWidth = 96.dp,
                    { onOpenItem(item) }
                )
            }
        }

    }
}
