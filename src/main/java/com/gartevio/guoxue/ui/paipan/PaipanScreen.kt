/*
 * The 基本排盘 page of a chart: the four natal pillars, then the 大运 / 流年 / 流月 rows, then the two
 * action buttons and the classics card matched to the chart. A click on a 大运 or 流年 cell selects its year,
 * a click on a 流月 cell its month. With hourUnknown the hour pillar is left blank.
 */
package com.gartevio.guoxue.ui.paipan

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import com.gartevio.guoxue.data.BaziContent
import com.gartevio.guoxue.data.fromChart
import com.gartevio.guoxue.ui.nav.NavActions

@Composable
fun PaipanScreen(
    c: BaziContent,
    isSpecial: Boolean,
    hourUnknown: Boolean,
    onGoToChart: () -> Unit,
    onUnlock: () -> Unit,
    nav: NavActions,
) {
    var selectedYear by remember { mutableStateOf<Int?>(null) }
    var selectedLiuyue by remember { mutableStateOf<Int?>(null) }
    val g = c.ganzhi
    val pillars = listOf(
        "年柱" to g?.ganzhiYear, "月柱" to g?.ganzhiMonth, "日柱" to g?.ganzhiDay,
        "时柱" to (if (hourUnknown) null else g?.ganzhiHour),
    ).map { (label, gz) ->
        PaipanItem(
            sui = label, ageRange = "", gan = gz.orEmpty().take(1), zhi = gz.orEmpty().drop(1),
            qi = "", jie = "", zhuSha = "", zhu = "", zhuExtra = "", highlight = false, liuNianYear = null
        )
    }
    Column(Modifier.fillMaxSize().verticalScroll(rememberScrollState())) {
        PillarSection("四柱", pillars, { _: PaipanItem -> })
        PaipanDetail(
            c, c.jiaoyunSchool.orEmpty(), { selectedYear = it.toIntOrNull() }, selectedYear,
            c.validIndex(selectedLiuyue), { selectedLiuyue = it }
        )
        ActionsSection(onFontVer1Click = onGoToChart, onFontVer2Click = onUnlock)
        c.fromChart()?.let { BaziClassicsCard(it, nav) }
    }
}
