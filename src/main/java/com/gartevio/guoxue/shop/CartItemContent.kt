/*
 * Renders one city of a province in a lazy list as a row whose click runs a SelectCityAction that
 * writes the shared city selection.
 */
package com.gartevio.guoxue.shop

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember

class CartItemContent(
    private val items: List<RegionData.City>,
    private val p: RegionData.Province,
    private val selCity: MutableState<RegionData.City?>
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        val item = items[index]
        val name = item.name
        // Keyed on province and city, so the action is rebuilt when either changes.
        val onClick = remember(p, item) { SelectCityAction(province = p, city = item, selCity = selCity) }
        RegionRow(name, onClick)
    }
}
