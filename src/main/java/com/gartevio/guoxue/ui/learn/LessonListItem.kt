/*
 * Draws one bordered lesson row in a lazy list, with a check icon, the task title and a trailing
 * exam label. The class holds the list, the density scale and the callback, so Item needs only an
 * index, and a tap on the row passes that task to onEnter.
 */
package com.gartevio.guoxue.ui.learn

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.gartevio.guoxue.R
import com.gartevio.guoxue.data.CatalogTask
import com.gartevio.guoxue.ui.theme.ColorPalette
import com.gartevio.guoxue.ui.theme.DensityScale

internal class LessonListItem(
    private val items: List<CatalogTask>,
    private val density: DensityScale,
    private val onEnter: (CatalogTask) -> Unit,
) {
    @Composable
    fun LazyItemScope.Item(index: Int) {
        // Item extends LazyItemScope, so it runs inside a lazy list item; index must lie within
        // items or this lookup throws.
        val item = items[index]
        // Order matters: the outer padding spaces cards apart, background and border draw the
        // card, clickable covers the whole card, and the last padding insets its content.
        Row(
            Modifier.fillMaxWidth()
                .padding(density.toPxFloat(10))
                .background(ColorPalette.background)
                .border(1.dp, Color(0xFFE6DDCC), RoundedCornerShape(density.toPxFloat(10)))
                .clickable(onClick = remember(onEnter, item) {
                     {
                        onEnter(item)
                    }
                })
                .padding(density.toPxFloat(13)),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Icon(
                painterResource(R.drawable.ic_lesson_check),
                null,
                Modifier.size(density.toPxFloat(16)),
                tint = Color(0xFFB08842)
            )
            Spacer(Modifier.width(density.toPxFloat(12)))
            // Weight 1f gives the title only the width left over, so a long title ellipsizes on
            // one line rather than pushing the trailing label off the row.
            Text(
                item.title,
                Modifier.weight(1f),
                color = ColorPalette.ink(),
                fontSize = density.sp(13),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
            Text("去考试 ›", color = Color(0xFFB08842), fontSize = density.sp(11))
        }
    }
}
