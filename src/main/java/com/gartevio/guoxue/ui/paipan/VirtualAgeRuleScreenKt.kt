/*
 * Shows an age-mode selector inside RuleSubScreenScaffold, followed by a note on how the displayed
 * ages are counted.
 */
package com.gartevio.guoxue.ui.paipan

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import com.gartevio.guoxue.ui.nav.NavActions

/** 「虚实岁」规则页：虚实岁模式选择 + 说明段落。 */
@Composable fun VirtualAgeRuleScreen(nav: NavActions) {
    // Seeded once from the cache; remember keeps later picks across recompositions.
    val mode = remember { mutableStateOf(AgeModeCache.ageMode) }
    RuleSubScreenScaffold("虚实岁", nav) {
        ThemedPage {
            AgeModeSelector(mode)
        }
        showNote("虚岁按干支年算:出生那一年即 1 岁,每逢立春加一岁。实岁 = 虚岁 − 1。\n本项只影响大运、流年两条带上显示的岁数,不参与排盘计算。")
    }
}
