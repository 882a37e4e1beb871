/*
 * Draws one product card for a lazy list from an index into items. The card holds a 64dp
 * thumbnail, a title of up to two lines, the price and an optional sales count, all inside a
 * rounded clickable row. The click handler is a SelectProductAction built from the product and
 * nav, remembered for that pair. No other state is kept between calls.
 */
package com.gartevio.guoxue.ui.discover

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil3.compose.AsyncImage
import com.gartevio.guoxue.data.SearchGoodsItem
import com.gartevio.guoxue.ui.common.formatPrice
import com.gartevio.guoxue.ui.nav.NavActions
import com.gartevio.guoxue.ui.theme.ColorPalette
import com.gartevio.guoxue.ui.theme.SerifFamily

/** 商品（items(goods)，横排卡片） */
class GoodsItemContent(
    private val nav: NavActions,
    private val items: List<SearchGoodsItem>,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // The index must lie within items, so the item count given to the lazy list must match
        // this list.
        val goods = items[index]
        // Keyed on goods and nav, so recomposing the same card reuses one action instance and
        // rebuilds it only when the product or navigator changes.
        val select = remember(goods, nav) {
            SelectProductAction(goods, nav)
        }
        // The modifier order matters. clip precedes background, border and clickable so all of
        // them follow the 14dp corners, and padding comes last so the inset stays within the touch
        // area. spacedBy puts 12dp between the thumbnail and the text.
        Row(
            modifier = Modifier.Companion
                .fillMaxWidth()
                .clip(RoundedCornerShape(14.dp))
                .background(ColorPalette.Card)
                .border(1.dp, ColorPalette.Border, RoundedCornerShape(14.dp))
                .clickable(onClick = select)
                .padding(12.dp),
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            verticalAlignment = Alignment.Companion.CenterVertically
        ) {
            // The fixed 64dp square keeps every card the same height, and its Surface background
            // shows whenever no image is drawn over it.
            Box(
                modifier = Modifier.Companion
                    .width(64.dp)
                    .height(64.dp)
                    .clip(RoundedCornerShape(10.dp))
                    .background(ColorPalette.Surface)
            ) {
                // A blank thumbnail skips AsyncImage entirely, leaving only the plain square.
                if (goods.thumbnail.isNotBlank()) {
                    // Crop fills the whole square at the image's own aspect ratio and cuts off the
                    // overflow. The title doubles as the content description.
                    AsyncImage(
                        model = goods.thumbnail,
                        contentDescription = goods.title,
                        modifier = Modifier.Companion.fillMaxSize(),
                        contentScale = ContentScale.Crop
                    )
                }
            }
            // weight(1f) hands this column the width left after the 64dp box and the 12dp gap.
            Column(modifier = Modifier.Companion.weight(1f)) {
                // Titles longer than two lines end in an ellipsis instead of being cut off
                // silently.
                Text(
                    text = goods.title,
                    fontSize = 13.5.sp,
                    fontWeight = FontWeight.Companion.Medium,
                    fontFamily = SerifFamily,
                    color = ColorPalette.Ink,
                    maxLines = 2,
                    overflow = TextOverflow.Ellipsis
                )
                Spacer(modifier = Modifier.Companion.height(6.dp))
                Row(
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalAlignment = Alignment.Companion.CenterVertically
                ) {
                    // The yuan sign is put in front of whatever string formatPrice returns for the
                    // price.
                    Text(
                        text = "¥" + formatPrice(goods.price),
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Companion.Bold,
                        color = ColorPalette.Primary
                    )
                    // The sales label shows only for positive counts. With sales of 0 only the
                    // price appears, while 35 adds "已售 35".
                    if (goods.sales > 0) {
                        Text(
                            text = "已售 ${goods.sales}",
                            fontSize = 11.sp,
                            color = ColorPalette.TextWeak
                        )
                    }
                }
            }
        }
    }
}
