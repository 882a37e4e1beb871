/*
 * Maps a boolean onto a two-item choice list: true selects index 0 ("显示") and false selects index
 * 1 ("隐藏"); picks go through the remembered StateUpdater.
 */
package com.gartevio.guoxue.ui.paipan

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import com.gartevio.guoxue.dianji.StateUpdater

/**
 * 规则卡内容:命宫身宫「显示 / 隐藏」选择。
 */
@Composable
fun ColumnScope.RuleCardToggle(
    on: MutableState<Boolean>,
) {
    // Created once and kept bound to the first on state across recompositions.
    val setter = remember { StateUpdater(13, on) }
    ChoiceList(
        selected = if (on.value) 0 else 1,
        setter = setter,
        title = "命宫身宫",
        note = "专业细盘是否多出胎元 / 命宫 / 身宫三柱",
        items = listOf("显示", "隐藏"),
    )
}
