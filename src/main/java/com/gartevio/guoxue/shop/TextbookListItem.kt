/*
 * Draws the current textbooks as a rounded card inside a lazy list. The card holds a heading, a
 * placeholder when no books are configured, and one row per book with thumbnail, title and
 * quantity. A spacer follows the card.
 */
package com.gartevio.guoxue.shop

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

internal class TextbookListItem(private val info: TextbookInfo) {
    @Composable
    /**
     * Unit.apply gives the function an expression body that returns Unit. The lazy item scope
     * comes from the context but is not used in the body.
     */
    fun LazyItemScope.Content() = Unit.apply {
        Column(
            Modifier.fillMaxWidth().clip(RoundedCornerShape(14.dp)).background(AppColors.surface).padding(16.dp),
        ) {
            Text("本期教材", color = AppColors.ink3, fontSize = 13.sp, letterSpacing = 2.sp)
            // The placeholder appears only when the list is empty; otherwise the loop below draws
            // the rows.
            if (info.books.isEmpty()) Text("本期教材尚未配置", color = AppColors.ink3, fontSize = 14.sp, modifier = Modifier.padding(top = 10.dp))
            info.books.forEach { b ->
                Row(Modifier.fillMaxWidth().padding(top = 12.dp), verticalAlignment = Alignment.CenterVertically) {
                    ProductImage(b.thumbnail, Modifier.size(48.dp), cornerRadius = 8, contentDescription = "教材")
                    // weight(1f) lets the title take the width left after the 48dp image and the
                    // quantity. The title wraps to two lines, then ends with an ellipsis.
                    Text(b.title, color = AppColors.ink, fontSize = 15.sp, modifier = Modifier.weight(1f).padding(horizontal = 12.dp), maxLines = 2, overflow = TextOverflow.Ellipsis)
                    // The quantity uses the monospace family; for example, qty 2 shows as "2×".
                    Text("${b.qty}×", color = AppColors.ink3, fontSize = 14.sp, fontFamily = ShopFonts.monoFamily)
                }
            }
        }
        // The spacer sits outside the card, leaving 12dp before the next list item.
        Spacer(Modifier.height(12.dp))
    }
}
