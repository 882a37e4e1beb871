/*
 * Renders one clickable article row for a lazy list. The instance holds the navigation actions and
 * the article list, and the list calls it with an item index. The index picks the article, a
 * remembered NavigateToArticleAction opens it on click, and the row shows the title, an optional
 * date and a trailing chevron.
 */
package com.gartevio.guoxue.ui.discover

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.gartevio.guoxue.data.ArticleItem
import com.gartevio.guoxue.ui.nav.NavActions
import com.gartevio.guoxue.ui.theme.ColorPalette
import com.gartevio.guoxue.ui.theme.SerifFamily

/** 文章列表项 */
class SearchItemContent(
    private val nav: NavActions,
    private val items: List<ArticleItem>,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // The index must lie within items, so the count given to the lazy list has to match this
        // list, or the lookup throws.
        val article = items[index]
        // Keyed on nav and article, so the same click action is reused across recompositions and
        // rebuilt only when either one changes.
        val open = remember(nav, article) {
            NavigateToArticleAction(nav, article)
        }
        // clip comes before background and clickable so the fill and the touch ripple follow the
        // 14dp corners. padding comes last, so it lies inside the clickable area.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(14.dp))
                .background(ColorPalette.Card)
                .border(1.dp, ColorPalette.Border, RoundedCornerShape(14.dp))
                .clickable(onClick = open)
                .padding(12.dp),
            verticalAlignment = Alignment.Companion.CenterVertically
        ) {
            // weight(1f) gives the text column all the width left over, which pins the chevron to
            // the right edge.
            Column(modifier = Modifier.Companion.weight(1f)) {
                Text(
                    text = article.title,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Companion.Medium,
                    fontFamily = SerifFamily,
                    color = ColorPalette.Ink,
                    maxLines = 2
                )
                // A blank date, whether empty or all whitespace, drops the second line and its 5dp
                // top gap.
                if (article.date.isNotBlank()) {
                    Text(
                        text = article.date,
                        fontSize = 11.sp,
                        color = ColorPalette.TextWeak,
                        modifier = Modifier.Companion.padding(top = 5.dp)
                    )
                }
            }
            Text(text = "›", color = Color(0xFFCDC2AE), fontSize = 16.sp)
        }
    }
}
