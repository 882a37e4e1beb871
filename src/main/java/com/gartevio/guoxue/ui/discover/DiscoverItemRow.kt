/*
 * Renders one teacher entry of a lazy list as a rounded, bordered card row. The host calls the
 * instance with an item scope and a position, and the row reads the TeacherItem at that position
 * from the list captured at construction. It shows the name and, when present, the title, and a
 * tap runs OpenTeacherAction built from the NavActions and that teacher.
 */
package com.gartevio.guoxue.ui.discover

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.gartevio.guoxue.data.TeacherItem
import com.gartevio.guoxue.ui.nav.NavActions
import com.gartevio.guoxue.ui.theme.AppTypography
import com.gartevio.guoxue.ui.theme.ColorPalette

/** Row content for one teacher in the lazy list: name plus an optional title. */
class DiscoverItemRow(
    private val nav: NavActions,
    private val items: List<TeacherItem>
) {
    @Composable
    operator fun invoke(
        item: LazyItemScope,
        index: Int
    ) {
        // The position must be a valid index into items, otherwise the lookup throws
        // IndexOutOfBoundsException.
        val teacher = items[index]
        // Clip comes before background so the fill gets the 14 dp corners, and clickable comes
        // before padding so the padded area is also tappable.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(14.dp))
                .background(ColorPalette.card)
                .border(1.dp, ColorPalette.border, RoundedCornerShape(14.dp))
                .clickable(onClick = OpenTeacherAction(nav, teacher))
                .padding(14.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Weight 1f gives the name all the width the title leaves, so any title sits at the
            // trailing edge; the name is followed by a space and 老师.
            Text(
                text = teacher.name + " 老师",
                modifier = Modifier.weight(1f),
                color = ColorPalette.ink,
                fontSize = 14.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = AppTypography.serifFamily
            )
            // A blank or whitespace-only title skips the second Text, so the weighted name fills
            // the row alone.
            if (!teacher.title.isBlank()) {
                Text(
                    text = teacher.title,
                    color = ColorPalette.textSecondary,
                    fontSize = 11.sp
                )
            }
        }
    }
}
