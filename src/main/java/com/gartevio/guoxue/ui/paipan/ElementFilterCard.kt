/*
 * Binds a two-row ChoiceList to a single Boolean: row 0 (全显) stores true and row 1 (仅本气) stores
 * false. The highlighted row is computed back from that value.
 */
package com.gartevio.guoxue.ui.paipan

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

/** 地支藏干显示方式：全显 / 仅本气。 */
@Composable
fun ColumnScope.ElementFilterCard(allState: MutableState<Boolean>) {
    ChoiceList(
        selectedIndex = if (allState.value) 0 else 1,
        onSelect = { allState.value = it == 0 },
        title = "地支藏干", subtitle = "", options = listOf("全显", "仅本气"),
    )
}
