/*
 * The 智能干支图示 page of a chart (NavDestination.PaipanGanzhiChart, pushed by the 基本排盘 page's
 * button): the 干支 / 流通 diagram of the pillars (each pillar's stem over its branch in their
 * element colours, then the flow between neighbouring pillars), the 逐组关系 and the 成局关系 of the
 * chart's natal relations. The two relation sections keep only the categories switched on in the
 * relation rules; the diagram does not follow them. With hourUnknown the hour pillar is left out.
 */
package com.gartevio.guoxue.ui.paipan

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.gartevio.guoxue.data.BaziContent
import com.gartevio.guoxue.data.GanZhiRelations
import com.gartevio.guoxue.ui.nav.NavActions
import com.gartevio.guoxue.ui.theme.BodyFont
import com.gartevio.guoxue.ui.theme.ColorPalette
import com.gartevio.guoxue.ui.theme.FiveElementColors
import com.gartevio.guoxue.ui.theme.rememberDensityScale

@Composable
fun GanzhiChartScreen(c: BaziContent, hourUnknown: Boolean, nav: NavActions) {
    val d = rememberDensityScale()
    val g = c.ganzhi
    val pillars = listOfNotNull(
        "年柱" to g?.ganzhiYear, "月柱" to g?.ganzhiMonth, "日柱" to g?.ganzhiDay,
        if (hourUnknown) null else "时柱" to g?.ganzhiHour,
    ).filter { it.second.orEmpty().length >= 2 }.map { it.first to it.second!! }
    // Not remembered, so a switch changed in the relation rules shows when the page is drawn again.
    val enabled = WeightCalculator.enabled
    val yuanju = WeightCalculator.resolveEnabledGroup(c)
    val pairs = listOfNotNull(yuanju?.gan, yuanju?.zhi).flatten().map { it.text } +
        (yuanju?.zhu?.map { it.text } ?: emptyList()) + PillarCalc.pillarRelations(null, pillars.map { it.second })
    val ju = yuanju?.ju?.filter { it.kind in enabled }?.map { it.text } ?: emptyList()

    Column(Modifier.fillMaxSize().background(Color(0xFFFFFDF8))) {
        Box(Modifier.fillMaxWidth().statusBarsPadding()) { TopBarWithSelectableList("智能干支图示", { nav.pop() }) }
        Column(
            Modifier.verticalScroll(rememberScrollState()).padding(d.dp(14)),
            verticalArrangement = Arrangement.spacedBy(d.dp(10)),
        ) {
            TitledSection("干支图", null, null) {
                Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(d.dp(8))) {
                    pillars.forEach { (label, gz) ->
                        Column(
                            Modifier.weight(1f).border(1.dp, ColorPalette.divider, RoundedCornerShape(d.dp(8))).padding(vertical = d.dp(8)),
                            horizontalAlignment = Alignment.CenterHorizontally,
                        ) {
                            Text(label, color = ColorPalette.textWeak, fontSize = d.sp(11), fontFamily = BodyFont)
                            gz.take(2).forEach { ch ->
                                Text(ch.toString(), color = Color(FiveElementColors.elementColor(ch)), fontSize = d.sp(22), fontFamily = BodyFont)
                            }
                            Text(gz.take(2).map { FiveElementColors.elementName(it) }.joinToString("／"), color = ColorPalette.textWeak, fontSize = d.sp(11), fontFamily = BodyFont)
                        }
                    }
                }
            }
            TitledSection("流通图", null, null) {
                pillars.zipWithNext().forEach { (a, b) ->
                    val gan = GanZhiRelations.ganRelation(a.second.take(1), b.second.take(1))
                    val zhi = GanZhiRelations.branchRelation(a.second.drop(1), b.second.drop(1))
                    RelationLine("${a.first}—${b.first}　天干${gan.text}（${gan.polarity}）　地支${zhi.text}（${zhi.polarity}）")
                }
            }
            TitledSection("逐组关系", null, null) { pairs.filterNotNull().ifEmpty { listOf("无") }.forEach { RelationLine(it) } }
            TitledSection("成局关系", null, null) { ju.filterNotNull().ifEmpty { listOf("无") }.forEach { RelationLine(it) } }
        }
    }
}

@Composable
private fun RelationLine(text: String) {
    val d = rememberDensityScale()
    Text(text, Modifier.padding(vertical = d.dp(2)), color = ColorPalette.textPrimary, fontSize = d.sp(13), fontFamily = BodyFont)
}
