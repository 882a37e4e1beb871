/*
 * Renders one province row in a lazy list and wires its click to an action over the shared
 * province and city selections.
 */
package com.gartevio.guoxue.shop

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember

private class RegionItem(
    private val items: List<RegionData.Province>,
    private val selProv: MutableState<String?>,
    private val selCity: MutableState<String?>
) {
    @Composable
    fun LazyItemScope.Item(index: Int) {
        val item = items[index]
        val onClick = run {
            // Keyed on item, so the action is recreated only when this index holds another
            // province.
            remember(item) { ProvinceSelectAction(item, selProv, selCity) }
        }
        RegionOptionRow(item.name, onClick)
    }
}
