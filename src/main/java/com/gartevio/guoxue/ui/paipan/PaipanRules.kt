/*
 * Builds the 人元司令分野 sub-screen by reading the current chart snapshot, turning it into a ChartHint,
 * and rendering the show-rule card, the day-rule card and the hint's info lines inside one
 * scaffold.
 */
package com.gartevio.guoxue.ui.paipan

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import com.gartevio.guoxue.data.ProgressRepository
import com.gartevio.guoxue.ui.nav.NavActions

private const val NOT_IMPLEMENTED = "引擎当前未实现"

private const val ZIPING = "《子平真诠》分日诀"

private val OTHER_TABLES = listOf(
    "《三命通会》分日诀",
    "《渊海子平》分日诀",
    "《星平会海》分日诀",
    "万育吾之法诀"
)

val otherTables get() = OTHER_TABLES

/** 「盘面显示人元司令」开关；写入 PaipanFlagCache，盘面随之刷新。 */
@Composable
fun ColumnScope.PaipanShowRuleCard(isShowRule: Boolean) {
    SwitchRow(title = "盘面显示人元司令", checked = isShowRule, subtitle = "基本排盘月柱旁标注当令人元") {
        PaipanFlagCache.setSiLing(it)
    }
}

/**
 * 分日诀：只有《子平真诠》参与计算，其余古法列出备查。[selected] 为本盘当令的一行，无盘时为 null。
 */
@Composable
fun ColumnScope.PaipanDayRuleCard(selected: RuleSilingLine?) {
    HintText("分日诀", false)
    DividerLine()
    SelectableRow(
        title = ZIPING,
        subtitle = selected?.let { "${it.zhi}月 · ${it.text}" } ?: "",
        selected = true,
        onClick = {},
    )
    otherTables.forEach { table ->
        DividerLine()
        SelectableRow(title = table, subtitle = NOT_IMPLEMENTED, selected = false, enabled = false, onClick = {})
    }
}

/** 人元司令分野二级页。 */
@Composable
fun PaipanRules(nav: NavActions) {
    val showRuleOn = PaipanFlagCache.getSiLing()
    val snapRaw = ProgressRepository.currentSnap()
    // There are three outcomes: no snapshot gives NoChartHint; a snapshot without renyuanSiling,
    // or with null or empty text, gives UnavailableHint; otherwise the detail hint is built, with
    // a missing monthZhi or jieqi replaced by blanks.
    val hint: ChartHint = if (snapRaw == null) {
        ChartHint.NoChart
    } else {
        val renyuan = snapRaw.content.xiaoyun?.renyuanSiling
        if (renyuan == null || renyuan.text.isNullOrEmpty()) {
            ChartHint.Unavailable
        } else {
            ChartHint.Detail(
                monthZhi = renyuan.monthZhi ?: "",
                text = renyuan.text,
                jieqi = renyuan.jieqi ?: "",
                elapsedDays = renyuan.elapsedDays,
                elapsedHours = renyuan.elapsedHours
            )
        }
    }
    // Only the detail hint yields a selected line for PaipanDayRuleCard; every other hint passes
    // null.
    val c = when (hint) {
        is ChartHint.Detail -> RuleSilingLine(zhi = hint.monthZhi, text = hint.formatDetail())
        else -> null
    }

    RuleSubScreenScaffold("人元司令分野", nav){
        ThemedPage {
            PaipanShowRuleCard(isShowRule = showRuleOn)
        }

        ThemedPage {
            PaipanDayRuleCard(selected = c)
        }

        InfoList(lines = hint.hintLines)
    }
}
