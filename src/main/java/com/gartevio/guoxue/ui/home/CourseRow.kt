/*
 * Lays out one row of course cards in a lazy list, with each card taking an equal share of the
 * width and 12 units between cards.
 */
package com.gartevio.guoxue.ui.home

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.gartevio.guoxue.data.CourseListItem
import com.gartevio.guoxue.ui.nav.NavActions
import com.gartevio.guoxue.ui.theme.rememberDesignScale

class CourseRow(val nav: NavActions,  val row: List<CourseListItem>){
    @Composable
    operator fun LazyItemScope.invoke() {
        // Unlike the other item classes, this one fetches the scale during composition rather than
        // taking it as a constructor value.
        val theme = rememberDesignScale()
        Row(
            modifier = Modifier.fillMaxWidth().padding(
                    start = theme.toPxFloat(18),
                    end = theme.toPxFloat(18),
                    bottom = theme.toPxFloat(12)
                ),
            horizontalArrangement = Arrangement.spacedBy(theme.toPxFloat(12))
        ) {
            val courses = row
            for (course in courses) {
                // Every card gets weight 1, so three courses split the width left after the two
                // gaps into thirds.
                val itemModifier = Modifier
                CourseCard(
                    modifier = itemModifier.weight(1.0.toFloat(), true),
                    course = course,
                    nav = nav
                )
            }
            val count = row.size
            val single = 1
            // A lone card keeps half the width by filling the other half
            if (count == single) {
                // The spacer also counts as a child for spacedBy, so a single card gets half of
                // the width that remains after one 12 gap.
                val spacerModifier = Modifier
                Spacer(spacerModifier.weight(1.0.toFloat(), true))
            }
        }
    }

}
