/*
 * Renders one toggle card whose local state mirrors a stored preference, and updates both together
 * when it is flipped.
 */
package com.gartevio.guoxue.ui.paipan

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import com.gartevio.guoxue.data.BaziPrefs
import com.gartevio.guoxue.ui.nav.NavActions

// 命宫身宫：开关
@Composable
fun MingShenToggleScreen(nav: NavActions) {
    // Read from prefs only on first composition; remember keeps it after that.
    val on = remember {
        mutableStateOf(BaziPrefs.isMinggongShengong())
    }
    RuleSubScreenScaffold("命宫身宫", nav) {
        ThemedPage {
            // The card's setter writes the local state first, so the card redraws, and then
            // persists the value.
            RuleCardToggle(on)
        }
        showNote("开启后，专业细盘由六柱变七柱，多出胎元、命宫、身宫三列。")
    }
}
