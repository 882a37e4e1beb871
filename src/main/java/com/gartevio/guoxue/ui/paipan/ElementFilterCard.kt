/*
 * Binds a two-row ChoiceList to a single Boolean: row 0 (全显) stores true and row 1 (仅本气) stores
 * false. The highlighted row is computed back from that value.
 */
package com.gartevio.guoxue.ui.paipan

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

/** 地支藏干显示方式：全显 / 仅本气。 */
class ElementFilterCard(private val allState: MutableState<Boolean>) {
    @Composable
    operator fun ColumnScope.invoke() {
        ChoiceList(
            currentIdx = if (allState.value) 0 else 1,
            onChoose = { allState.value = it == 0 },
            title = "地支藏干", tip = "", rows = listOf("全显", "仅本气"),
        )
    }
}
