/*
 * Renders one option row from items by index. Picking it calls onPick with the fixed province's, the
 * fixed city's and that option's names.
 */
package com.gartevio.guoxue.shop

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

class ShopItemRow(
    private val items: List<String>,
    private val onPick: (String, String, String) -> Unit,
    private val p: RegionData.Province,
    private val c: RegionData.City,
) {
    @Composable
    fun Content(index: Int) {
        val s = items.get(index)
        // The action is kept across recompositions until any of its four inputs changes.
        val onPickPrefilled =
            remember(onPick, p, c, s) { AreaPickAction(onPick, p, c, s) }
        RegionOptionRow(s, onPickPrefilled)
    }
}
