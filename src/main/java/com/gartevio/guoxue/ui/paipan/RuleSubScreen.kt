/*
 * Shows the jiaoyun rule sub-page: a local school state, seeded from the saved preference, is
 * handed to the tab content inside the themed scaffold.
 */
package com.gartevio.guoxue.ui.paipan

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import com.gartevio.guoxue.data.BaziPrefs
import com.gartevio.guoxue.ui.nav.NavActions

/**
 * RuleSubScreen — 「交运算法」子页
 *
 * 以已保存的交运流派作为初始值，在子页脚手架中展示流派切换内容。
 */
@Composable
fun RuleSubScreen(nav: NavActions) {
    // remember has no keys, so the preference is read only on first composition and later
    // preference changes are not picked up here.
    val school = remember { mutableStateOf(BaziPrefs.jiaoyunSchool()) }
    RuleSubScreenScaffold("交运算法", nav) {
        ThemedPage {
            SchoolTabsContent(school = school)
        }
    }
}
