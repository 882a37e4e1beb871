/*
 * Builds the settings screen for either the basic or the professional paipan mode, chosen by the
 * pro flag. Every spec list, table, header, column width and flag getter and setter is picked once
 * from that flag and handed down to the card composables, so every card reads and writes the same
 * mode's flags in PaipanFlagCache. The page is a fixed header over a scrolling column of cards,
 * and a reset confirmation dialog is driven by the askReset state.
 */
@file:JvmName("PaipanSettingsKt")

package com.gartevio.guoxue.ui.paipan

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.gartevio.guoxue.data.BaziSettings
import com.gartevio.guoxue.ui.nav.NavActions
import com.gartevio.guoxue.ui.theme.ColorPalette
import com.gartevio.guoxue.ui.theme.rememberDesignScale

@Composable
fun PaipanSettingsScreen(nav: NavActions, pro: Boolean) {
    val s = rememberDesignScale()
    val all = if (pro) PaipanSpecs.proSpecs() else PaipanSpecs.basicSpecs()
    val left = if (pro) PaipanSpecs.proTable() else PaipanSpecs.basicTable()
    val right = if (pro) PaipanSpecs.proHead() else PaipanSpecs.basicHead()
    // These widths go to the rule card: the pro variant uses 32 and 40, the basic one 36 and 44.
    val keyW = if (pro) 32 else 36
    val swW = if (pro) 40 else 44
    // Both are function references, so the cards call whichever cache accessors were chosen
    // without knowing the mode.
    val valueOf = if (pro) PaipanFlagCache::pro else PaipanFlagCache::basic
    val setValueOf: (String, Boolean) -> Unit = if (pro) PaipanFlagCache::setPro else PaipanFlagCache::setBasic
    // remember keeps the dialog flag across recompositions. The reset card receives it, and the
    // dialog below reads it.
    val askReset = remember { mutableStateOf(false) }

    Column(modifier = Modifier.fillMaxSize().background(ColorPalette.page)) {
        Column(modifier = Modifier.fillMaxWidth().background(ColorPalette.header).statusBarsPadding()) {
            TopBarWithSelectableList(title = if (pro) "专业排盘设置" else "基础排盘设置", onBack = { nav.pop() })
            Box(Modifier.fillMaxWidth().height(1.dp).background(PaipanColors.lineStrong))
        }
        ContentContainer {
        Column(Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(s.dp(14), s.dp(13), s.dp(14), s.dp(24))) {
            ThemedPage { ResetRuleCardContent(askReset) }
            Spacer(Modifier.height(s.dp(12)))
            ThemedPage { Row(content = ruleCardContent(right, left, keyW, swW, valueOf, setValueOf)) }
            // Hidden specs are dropped before grouping, so the split below counts only visible
            // ones.
            val others = all.filter { !it.isHidden() }
            // Professional mode splits the remaining options into two cards
            val extraGroups = if (pro)
                // take and drop never throw on short lists. With three visible specs, the first
                // card holds all three and the second is empty.
                listOf(others.take(4), others.drop(4))
            else listOf(others)
            for (g in extraGroups) {
                Spacer(Modifier.height(s.dp(12)))
                ThemedPage { RuleCardList(g, s, valueOf, setValueOf) }
            }
        }
        }
    }
    // Confirming, cancelling or tapping outside all set askReset back to false, which closes the
    // dialog.
    if (askReset.value) {
        AlertDialog(
            onDismissRequest = { askReset.value = false },
            confirmButton = { Button(onClick = { BaziSettings.reset(if (pro) BaziSettings.ChartSettings.PRO_DISPLAY else BaziSettings.ChartSettings.BASIC_DISPLAY); PaipanFlagCache.perform(); askReset.value = false }) { Text("确认重置") } },
            dismissButton = { Button(onClick = { askReset.value = false }) { Text("取消") } },
            title = { Text(if (pro) "重置专业排盘设置" else "重置基础排盘设置") },
            text = { Text("确定恢复默认设置吗？") })
    }
}
