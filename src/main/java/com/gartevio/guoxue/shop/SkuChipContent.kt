/*
 * Draws one rounded chip per SKU of product inside a FlowRow. Each chip is styled by whether its
 * index equals skuIdx and whether its stock is exhausted. A tap on an in-stock chip goes to
 * SelectSkuAction with the chip index and both the skuIdx and num states, so the selection lives
 * in those shared MutableIntState holders.
 */
package com.gartevio.guoxue.shop

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight

/**
 * 商品规格标签，逐个渲染规格；库存为 0 的规格不可点击。
 */
class SkuChipContent(
    private val product: ShopProductDetail,
    private val skuIdx: androidx.compose.runtime.MutableIntState,
    private val num: androidx.compose.runtime.MutableIntState
) {
    @OptIn(androidx.compose.foundation.layout.ExperimentalLayoutApi::class)
    @Composable
    operator fun invoke(scope: FlowRowScope) {
        // Chips follow the order of product.skus, so the index i is the value compared against
        // skuIdx.
        product.skus.forEachIndexed { i, sku ->
            val sel = (i == skuIdx.intValue)
            // Zero or negative stock counts as sold out, which disables the click and appends (沽清)
            // to the label.
            val oos = sku.stock <= 0
            var chipModifier = Modifier
                .clip(RoundedCornerShape(999.dp))
                .background(
                    (if (sel) shopGold1 else Color.White).copy(
                        alpha = if (sel) 0.16f else 0.07f
                    )
                ).border(
                    1.dp,
                    if (sel) shopGold1 else Color.White.copy(alpha = 0.14f),
                    RoundedCornerShape(999.dp)
                )
            Box(modifier = chipModifier.clickable(
                    enabled = !oos,
                    onClick = SelectSkuAction(i, skuIdx, num)
                ).padding(horizontal = 15.dp, vertical = 8.dp),
                contentAlignment = Alignment.TopStart) {
                Text(
                    text = if (oos) "${sku.name}(沽清)" else sku.name,
                    color = when (true) {
                        // Sold-out is checked before selection, so a selected sold-out chip still
                        // gets the faded text, while its background and border stay shopGold1.
                        oos -> Color.White.copy(alpha = 0.25f)
                        sel -> shopGold1
                        else -> Color.White.copy(alpha = 0.75f)
                    },
                    fontSize = 13.sp,
                    fontWeight = if (sel) FontWeight.Bold else FontWeight.Normal
                )
            }
        }
    }
}
