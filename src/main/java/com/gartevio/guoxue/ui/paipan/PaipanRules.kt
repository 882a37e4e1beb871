/*
 * Builds the 人元司令分野 sub-screen by reading the current chart snapshot, turning it into a ChartHint,
 * and rendering the show-rule card, the day-rule card and the hint's info lines inside one
 * scaffold.
 */
package com.gartevio.guoxue.ui.paipan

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

/** 人元司令分野二级页。 */
@Composable
fun RuleSubScreen(nav: NavActions) {
    val showRuleOn = PaipanFlagCache.isSiblingDisplayed()
    val snapRaw = ProgressRepository.currentSnap()
    // There are three outcomes: no snapshot gives NoChartHint; a snapshot without renyuanSiling,
    // or with null or empty text, gives UnavailableHint; otherwise the detail hint is built, with
    // a missing monthZhi or jieqi replaced by blanks.
    val hint: ChartHint = if (snapRaw == null) {
        ChartHint.NoChartHint
    } else {
        val renyuan = snapRaw.content.xiaoyun?.renyuanSiling
        if (renyuan == null || renyuan.text.isNullOrEmpty()) {
            ChartHint.UnavailableHint
        } else {
            ChartHint.JieqiDetailHint(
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
        is ChartHint.JieqiDetailHint -> RuleSilingLine(monthZhi = hint.monthZhi, text = hint.formatDetail())
        else -> null
    }

    RuleSubScreenScaffold("人元司令分野", nav){
        ThemedPage {
            PaipanShowRuleCard(isShowRule = showRuleOn)
        }

        ThemedPage {
            PaipanDayRuleCard(selected = c)
        }

        InfoList(list = hint.hintLines)
    }
}
