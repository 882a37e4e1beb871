/*
 * Lists a classroom's courses as cards with click handlers, or shows a hint text when there are
 * none.
 */
package com.gartevio.guoxue.ui.classroom

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import com.gartevio.guoxue.data.ClassroomDetail
import com.gartevio.guoxue.dianji.ClickDispatch
import com.gartevio.guoxue.ui.nav.NavActions
import com.gartevio.guoxue.ui.theme.ColorPalette
import com.gartevio.guoxue.ui.theme.DensityScale

/**
 * Course list of a classroom, or a hint text when it has no courses.
 */
@Composable
fun ClassCourseList(detail: ClassroomDetail, scale: DensityScale, nav: NavActions) {
    // An empty course list shows only the hint, and no Column is created.
    if (detail.courses.isEmpty()) {
        Text(
            text = "该班级暂未编排可展示课程",
            color = ColorPalette.textWeak,
            fontSize = scale.toPxPacked(12.5)
        )
    } else {
        Column(
            verticalArrangement = Arrangement.spacedBy(scale.dp(10)),
            horizontalAlignment = Alignment.Start
        ) {
            for (row in detail.courses) {
                // The handler is remembered per row and nav, so recomposition reuses it until
                // either changes. The value 2 is passed to ClickDispatch as given.
                val handler = remember(row, nav) {
                    ClickDispatch(row, 2, nav)
                }
                ClassCard(row, handler)
            }
        }
    }
}
