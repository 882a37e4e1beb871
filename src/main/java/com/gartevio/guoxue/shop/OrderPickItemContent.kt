/*
 * Renders one row of the order-picking list. It looks up the order by index and remembers a click
 * action built for that order. It then lays out a rounded, clickable card showing the order
 * number, the price, a single-line title and the formatted order time. Clicking writes the order
 * into the shared picked state and switches the shared mode to "form", the same two states the
 * caller observes.
 */
package com.gartevio.guoxue.shop

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

internal class OrderPickItemContent(
    private val items: List<MallInvoiceOrder>,
    private val pickedDelegate: MutableState<MallInvoiceOrder?>,
    private val modeDelegate: MutableState<String>,
) {
    @Composable
    operator fun invoke(
        itemScope: LazyItemScope,
        index: Int,
    ) {
        val order = items[index]
        // The action is keyed on the order alone. It is rebuilt when the row shows a different
        // order and reused across recompositions of the same one. A change to the delegate
        // instances by itself does not rebuild it.
        val onClick = remember(
            order
        ) {
            PickOrderAction(
                order,
                pickedDelegate,
                modeDelegate
            )
        }
        // Modifier order sets the layout. The first padding leaves a 12dp gap below the card,
        // outside the clip. The clip and background then shape the card, clickable covers the
        // whole card, and the last 16dp padding sits inside the clickable area.
        Column(
            Modifier
                .fillMaxWidth()
                .padding(bottom = 12.dp)
                .clip(RoundedCornerShape(14.dp))
                .background(AppColors.surface)
                .clickable(onClick = onClick)
                .padding(16.dp)
        ) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text(
                    "No." + order.no,
                    Modifier.weight(1f),
                    color = AppColors.ink,
                    fontSize = 13.sp,
                    fontFamily = ShopFonts.monoFamily
                )
                Text(
                    "¥" + order.payPrice,
                    color = AppColors.ink2,
                    fontSize = 15.sp,
                    fontWeight = FontWeight.ExtraBold,
                    fontFamily = ShopFonts.monoFamily
                )
            }
            Text(
                order.title,
                Modifier.padding(top = 7.dp),
                color = AppColors.ink2,
                fontSize = 14.sp,
                maxLines = 1
            )
            Text(
                formatDateTime(order.orderTime),
                Modifier.padding(top = 5.dp),
                color = AppColors.muted,
                fontSize = 11.sp
            )
        }
    }
}
