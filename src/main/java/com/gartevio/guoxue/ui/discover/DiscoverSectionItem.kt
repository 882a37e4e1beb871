/*
 * Draws one row of the discover catalog as a lazy-list item. The row at the given index holds one
 * or more course cards laid out side by side, with spacing scaled by the density factor. Each
 * card's callbacks are remembered per course, so recomposition reuses them.
 */
package com.gartevio.guoxue.ui.discover

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.gartevio.guoxue.data.ClassroomCatalogItem
import com.gartevio.guoxue.ui.classroom.CourseCard
import com.gartevio.guoxue.ui.nav.NavActions
import com.gartevio.guoxue.ui.theme.DensityScale

internal class DiscoverSectionItem(
    private val items: ArrayList<List<ClassroomCatalogItem>>,
    private val density: DensityScale,
    private val nav: NavActions,
) {
    @Composable
    operator fun invoke(
        scope: LazyItemScope,
        index: Int,
    ) {
        val rowItems = items[index]
        Row(
            horizontalArrangement = Arrangement.spacedBy(12.dp * density.factor),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Each card takes weight 1, so two cards split the row equally; the pay and cache
            // callbacks are rebuilt only when the course or nav changes.
            rowItems.forEach { course ->
                CourseCard(
                    course = course,
                    modifier = Modifier.weight(1f),
                    onPay = remember(course) { PayMessageCallback(course) },
                    cacheStatusResolver = remember(nav, course) { CacheStatusResolver(nav, course) },
                )
            }
            // A single card would otherwise stretch across the whole row, but the weighted spacer
            // takes an equal share, so the card fills only half of it.
            if (rowItems.size == 1) {
                Spacer(Modifier.weight(1f))
            }
        }
    }
}
