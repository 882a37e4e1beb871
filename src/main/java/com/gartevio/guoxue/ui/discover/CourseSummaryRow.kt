/*
 * Renders one article entry of a lazy list as a rounded, bordered card row with the title and a
 * trailing arrow. The host calls the instance with an item scope and a position, and the
 * ArticleItem at that position in the captured list supplies the title. A tap runs
 * NavigateToArticleAction built from the NavActions and that article.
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
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.gartevio.guoxue.data.ArticleItem
import com.gartevio.guoxue.ui.nav.NavActions
import com.gartevio.guoxue.ui.theme.AppTypography
import com.gartevio.guoxue.ui.theme.ColorPalette

/** Row content for one article in the lazy list: title plus a trailing arrow. */
class CourseSummaryRow(
    private val nav: NavActions,
    private val items: List<ArticleItem>
) {
    @Composable
    operator fun invoke(
        item: LazyItemScope,
        index: Int
    ) {
        // The position must be a valid index into items, otherwise the lookup throws.
        val cls = items[index]
        // This uses the same modifier order as the teacher row: clip before background gives a
        // rounded fill, and clickable before padding makes the padding tappable.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(14.dp))
                .background(ColorPalette.card)
                .border(1.dp, ColorPalette.border, RoundedCornerShape(14.dp))
                .clickable(onClick = NavigateToArticleAction(nav, cls))
                .padding(14.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Weight 1f and the two-line ellipsis together keep a long title from pushing the
            // arrow out of the row.
            Text(
                text = cls.title,
                modifier = Modifier.weight(1f),
                color = ColorPalette.ink,
                fontSize = 14.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = AppTypography.serifFamily,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2
            )
            // The arrow has no weight, so it always keeps its own width after the title.
            Text(
                text = "›",
                color = Color(4291674798L),
                fontSize = 16.sp
            )
        }
    }
}
