/*
 * Renders the true solar time switch as a two-choice list bound to a Boolean state, deriving the
 * selected index from it.
 */
package com.gartevio.guoxue.ui.paipan

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import com.gartevio.guoxue.dianji.StateUpdater

/** 「真太阳时」开关卡片的内容。 */
@Composable
fun ColumnScope.TrueSolarTimeRuleCard(on: MutableState<Boolean>) {
    val trueSolarItems = listOf("开启", "关闭")
    val idx = if (on.value) 0 else 1 // 0=开启,1=关闭
    // remember keeps one StateUpdater across recompositions, so it stays tied to the first on
    // state passed in.
    ChoiceList(
        selectedIdx = idx,
        onSelect = remember { StateUpdater(14, on) },
        title = "真太阳时",
        desc = "按出生经度校正时辰",
        items = trueSolarItems
    )
}
