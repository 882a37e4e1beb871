/*
 * Renders one gift cell of a lazy list; every cell reads the shared selected id, so a tap moves
 * the highlight and recomposes all cells.
 */
package com.gartevio.guoxue.ui.live

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.gartevio.guoxue.data.GiftItem

/** 礼物列表单项：id 与当前选中值相同即为选中项。 */
internal class SelectionItemContent(
    val items: List<GiftItem>,
    val selected: MutableState<Int>,
) {

    @Composable
    operator fun invoke(
        itemScope: LazyItemScope,
        index: Int,
    ) {
        // index must lie within items, so the lazy list's count has to equal items.size.
        val g = items[index]
        val sel = g.id == selected.value
        GiftCell(
            g,
            selected = sel,
            onClick = { selected.value = g.id },
        )
    }
}
