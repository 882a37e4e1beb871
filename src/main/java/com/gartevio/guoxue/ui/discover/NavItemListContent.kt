/*
 * Draws one row of a course grid that is already split into rows. p2 selects the row in items.
 * Each card gets an equal weight, and each card's OpenCourseAction is remembered, keyed on nav and
 * the course.
 */
package com.gartevio.guoxue.ui.discover

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import com.gartevio.guoxue.data.CourseListItem
import com.gartevio.guoxue.ui.common.CourseCard
import com.gartevio.guoxue.ui.nav.NavActions
import com.gartevio.guoxue.ui.theme.DensityScale
import dimens.scaledSpacedBy

class NavItemListContent(
    private val items: List<List<CourseListItem>>,
    private val density: DensityScale,
    private val nav: NavActions,
) : (LazyItemScope, Int, Composer, Int) -> Unit {
    override fun invoke(
        p1: LazyItemScope,
        p2: Int,
        p3: Composer,
        p4: Int,
    ) {
        // Gaps between cards are 12 units scaled by density.
        Row(horizontalArrangement = scaledSpacedBy(12, density), verticalAlignment = a0.b_2.a_2.j) {
            items[p2].forEach {
                // Each card's action is rebuilt only when nav or that card's course changes, so a
                // recomposition does not create a new lambda.
                CourseCard(
                    it,
                    Modifier.weight(1f),
                    null,
                    remember(nav, it) { OpenCourseAction(it, nav) },
                )
            }
            // Keeps a lone card at half width
            if (items[p2].size == 1) Spacer(Modifier.weight(1f))
        }
    }
}
