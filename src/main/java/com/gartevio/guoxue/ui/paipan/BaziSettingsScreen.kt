/*
 * Shows the chart-settings screen with a display tab and a rules tab, loads the member level and
 * the case and history totals once when the screen opens, and lets the user reset the current tab.
 * The tab state decides which content is composed. Reset clears the matching settings group and
 * then increments version, so the content is rebuilt and re-reads its values. Tapping a locked
 * rule raises a VIP dialog.
 */
package com.gartevio.guoxue.ui.paipan

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.gartevio.guoxue.data.BaziRepo
import com.gartevio.guoxue.data.BaziSettings
import com.gartevio.guoxue.data.MineCache
import com.gartevio.guoxue.dianji.NavActionHandler
import com.gartevio.guoxue.ui.nav.NavActions
import com.gartevio.guoxue.ui.nav.NavDestination
import com.gartevio.guoxue.ui.theme.ColorPalette

/**
 * 排盘设置页：显示设置（Tab 0）/ 规则设置（Tab 1），顶栏可重置当前 Tab 的设置。
 */
/** 顶栏：返回、标题与「重置」，下方为显示设置 / 规则设置两个 Tab。 */
@Composable
private fun SettingsTopBar(tab: Int, onTab: (Int) -> Unit, onBack: () -> Unit, onReset: () -> Unit) {
    TopBarWithSelectableList(title = "排盘设置", onBack = onBack, items = listOf("重置" to onReset))
    SelectableTabRow(listOf("显示设置", "规则设置"), tab, onSelect = {
        TabSelection.setTab(it)
        onTab(it)
    })
}

@Composable
fun BaziSettingsScreen(nav: NavActions) {
    // TabSelection is read only when this state is first created; switching tabs afterwards
    // changes only this local state.
    var tab by remember { mutableStateOf(TabSelection.getTab()) }
    // 会员档位，供规则设置页判断可改项
    var level by remember { mutableStateOf<String?>(null) }
    // Kept apart from level because level can stay null after loading finishes, so the rules
    // content can tell "not loaded yet" from "loaded, no level".
    var memberLoaded by remember { mutableStateOf(false) }
    // Both totals stay null until their request succeeds, and a failed request leaves them null.
    var caseTotal by remember { mutableStateOf<Int?>(null) }
    var historyTotal by remember { mutableStateOf<Int?>(null) }
    var askReset by remember { mutableStateOf(false) }
    // SVIP 规则被点击时的提示弹窗
    var lockedTip by remember { mutableStateOf(false) }
    // 重置后递增，使设置内容重建并重新读取
    var version by remember { mutableStateOf(0) }

    // Keyed on Unit, so it runs once per entry into composition; the three calls run one after
    // another, so a slow member fetch also delays both totals.
    LaunchedEffect(Unit) {
        // A null result still ends with memberLoaded set to true, with level left null.
        level = MineCache.fetchMine(false)?.level
        memberLoaded = true
        val cases = BaziRepo.cases(1)
        if (cases.isSuccess) {
            caseTotal = cases.data?.total
        }
        val history = BaziRepo.history(1)
        if (history.isSuccess) {
            historyTotal = history.data?.total
        }
    }

    Column(Modifier.fillMaxSize().background(ColorPalette.page)) {
        Column(Modifier.fillMaxWidth().background(ColorPalette.surface).statusBarsPadding()) {
            SettingsTopBar(tab, { tab = it }, { nav.back() }, { askReset = true })
            Box(Modifier.fillMaxWidth().height(1.dp).background(PaipanColors.lineWeak))
        }
        ContentContainer {
            Column(Modifier.fillMaxSize().verticalScroll(rememberScrollState())) {
                // A new version value discards the remembered state inside this block, so the
                // rebuilt content reads the settings again after a reset.
                key(version) {
                    if (tab == 0) {
                        RuleSettingsContent(
                            caseTotal,
                            historyTotal,
                            { nav.toCases() },
                            { nav.push(NavDestination.BaziBasicDisplay) },
                            { nav.push(NavDestination.BaziProDisplay) },
                        )
                    } else {
                        // Each rule row opens its own rule page.
                        ruleList(level ?: "", memberLoaded, { NavActionHandler(nav, 2).invoke(it) }, { lockedTip = true })
                    }
                }
            }
        }
    }

    if (askReset) {
        // Only the group for the visible tab is reset, so the other tab's settings stay as they
        // are.
        val group = if (tab == 0) BaziSettings.ChartSettings.DISPLAY_TAB else BaziSettings.ChartSettings.RULES_TAB
        AlertDialog(
            onDismissRequest = { askReset = false },
            confirmButton = {
                TextButton(onClick = {
                    BaziSettings.reset(group)
                    askReset = false
                    version++
                }) { Text("重置") }
            },
            dismissButton = {
                TextButton(onClick = { askReset = false }) { Text("取消") }
            },
            title = { Text(if (tab == 0) "重置显示设置" else "重置规则设置") },
            text = {
                Text(
                    if (tab == 0) "将把本页及基础/专业排盘设置的全部显示设置恢复默认,规则设置不受影响。"
                    else "将把 11 类规则全部恢复默认,显示设置不受影响。"
                )
            },
        )
    }

    if (lockedTip) {
        // The dismiss callback clears lockedTip, which closes the dialog.
        showVipFeatureDialog(nav, { lockedTip = false }, "该规则为 SVIP 会员权益")
    }
}
