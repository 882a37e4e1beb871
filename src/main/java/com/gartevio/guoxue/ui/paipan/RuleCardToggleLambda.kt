/*
 * Maps a boolean onto a two-item choice list: true selects index 0 ("显示") and false selects index
 * 1 ("隐藏"); picks go through the remembered setter, which also saves the preference.
 */
package com.gartevio.guoxue.ui.paipan

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import com.gartevio.guoxue.data.BaziPrefs
import com.gartevio.guoxue.data.LegacyRuleKeys

/**
 * 规则卡内容:命宫身宫「显示 / 隐藏」选择。
 */
@Composable
fun ColumnScope.RuleCardToggle(
    on: MutableState<Boolean>,
) {
    // Created once and kept bound to the first on state across recompositions.
    val setter: (Int) -> Unit = remember {
        { i ->
            // Index 0 maps to true and any other index to false; the new value is then persisted.
            on.value = i == 0
            BaziPrefs.putPrefBoolean(LegacyRuleKeys.toDomainKey("minggong_shengong")!!, on.value)
        }
    }
    ChoiceList(
        selectedIndex = if (on.value) 0 else 1,
        onSelect = { setter(it) },
        title = "命宫身宫",
        subtitle = "专业细盘是否多出胎元 / 命宫 / 身宫三柱",
        options = listOf("显示", "隐藏"),
    )
}
