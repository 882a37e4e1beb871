/*
 * Renders each stored search keyword as a rounded, clickable chip inside a FlowRow; tapping a chip
 * passes that keyword to onPick.
 */
package com.gartevio.guoxue.shop

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/** 搜索历史的 chip 区，点击某条时回调该关键词。 */
internal class SearchHistoryChips(
    private val history: List<String>,
    private val onPick: (String) -> Unit,
) {
    /**
     * Declared as an invoke extension on FlowRowScope, so it can only be called from inside a
     * FlowRow's content block.
     */
    @OptIn(androidx.compose.foundation.layout.ExperimentalLayoutApi::class)
    @Composable
    operator fun FlowRowScope.invoke() {
        // Remembering the click lambda keyed on onPick and the keyword keeps it stable across
        // recompositions; duplicate keywords produce duplicate chips.
        history.forEach { k ->
            Text(
                k, color = ShopColors.chipText, fontSize = 13.sp,
                modifier = Modifier.clip(RoundedCornerShape(999.dp)).background(ShopColors.chipBackground)
                    .clickable(onClick = remember(onPick, k) { { onPick(k) } })
                    .padding(horizontal = 14.dp, vertical = 8.dp))
        }
    }
}
