/*
 * Shows an age-mode selector inside RuleSubScreenScaffold, followed by a note on how the displayed
 * ages are counted.
 */
package com.gartevio.guoxue.ui.paipan

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.gartevio.guoxue.data.BaziPrefs
import com.gartevio.guoxue.data.BaziSettings
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import com.gartevio.guoxue.ui.nav.NavActions

/** 虚岁 / 实岁 选择：写入偏好，并更新 AgeModeCache 使盘面岁数随之切换。 */
@Composable
fun ColumnScope.AgeModeSelector(mode: MutableState<String>) {
    ChoiceList(
        title = "年龄显示",
        subtitle = "",
        options = listOf("虚岁", "实岁"),
        selectedIndex = if (mode.value == "shi") 1 else 0,
    ) { i ->
        val v = if (i == 1) "shi" else "xu"
        mode.value = v
        BaziPrefs.putPrefString(BaziSettings.keyOf(BaziSettings.ConfigGroup.PATTERN, "ageMode"), v)
        AgeModeCache.setAgeMode(v)
    }
}

/** 「虚实岁」规则页：虚实岁模式选择 + 说明段落。 */
@Composable fun VirtualAgeRuleScreen(nav: NavActions) {
    // Seeded once from the cache; remember keeps later picks across recompositions.
    val mode = remember { mutableStateOf(AgeModeCache.getAgeMode()) }
    RuleSubScreenScaffold("虚实岁", nav) {
        ThemedPage {
            AgeModeSelector(mode)
        }
        showNote("虚岁按干支年算:出生那一年即 1 岁,每逢立春加一岁。实岁 = 虚岁 − 1。\n本项只影响大运、流年两条带上显示的岁数,不参与排盘计算。")
    }
}
