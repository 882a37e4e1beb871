/*
 * Renders the true solar time switch as a two-choice list bound to a Boolean state, deriving the
 * selected index from it.
 */
package com.gartevio.guoxue.ui.paipan

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import com.gartevio.guoxue.data.BaziPrefs
import com.gartevio.guoxue.data.LegacyRuleKeys

/** 「真太阳时」开关卡片的内容。 */
@Composable
fun ColumnScope.TrueSolarTimeRuleCard(on: MutableState<Boolean>) {
    val trueSolarItems = listOf("开启", "关闭")
    val idx = if (on.value) 0 else 1 // 0=开启,1=关闭
    // remember keeps one setter across recompositions, so it stays tied to the first on state
    // passed in; it also saves the preference.
    val setter: (Int) -> Unit = remember {
        { i ->
            on.value = i == 0
            BaziPrefs.putPrefBoolean(LegacyRuleKeys.toDomainKey("dfs")!!, on.value)
        }
    }
    ChoiceList(
        selectedIndex = idx,
        onSelect = { setter(it) },
        title = "真太阳时",
        subtitle = "按出生经度校正时辰",
        options = trueSolarItems
    )
}
