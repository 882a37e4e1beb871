/*
 * The 真太阳时 rule page: the switch card (TrueSolarTimeRuleCard) whose Boolean state starts from
 * BaziPrefs.isDfsEnabled(); the card saves each change.
 */
package com.gartevio.guoxue.ui.paipan

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import com.gartevio.guoxue.data.BaziPrefs
import com.gartevio.guoxue.ui.nav.NavActions

@Composable
fun TrueSolarRuleScreen(nav: NavActions) {
    val on = remember { mutableStateOf(BaziPrefs.isDfsEnabled()) }
    RuleSubScreenScaffold("真太阳时", nav) {
        ThemedPage { TrueSolarTimeRuleCard(on) }
    }
}
