/*
 * Draws a paipan detail card as one column: a shaded header row that labels each pillar, then
 * stacked rows of values. The caller's show predicate picks the optional rows by string key. The
 * 天干 and 地支 tables always render. Every row gets the same pillars list and hourUnknown flag, so
 * its columns line up with the header. Cell text is coloured through pillarItemColor.
 */
package com.gartevio.guoxue.ui.paipan

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.gartevio.guoxue.data.BaziContent
import com.gartevio.guoxue.data.PillarType
import com.gartevio.guoxue.ui.theme.AppTypography
import com.gartevio.guoxue.ui.theme.ColorPalette
import com.gartevio.guoxue.ui.theme.DensityScale

// ================================================================
// Detail card content for paipan — shows bazi + shensha
// ================================================================

@Composable
private fun PaipanDetailContent(
    show: (String) -> Boolean, content: BaziContent,
    hourUnknown: Boolean, pillars: List<PillarType>,
    density: DensityScale, isMale: Boolean
) {
    // Children stack top to bottom in call order, so reordering the calls below reorders the card.
    Column(Modifier) {
        // Header: 日期 label + pillar titles
        Column(
            Modifier.fillMaxWidth().background(PaipanColors.tableHead, RectangleShape)
        ) {
            Row(
                Modifier.fillMaxWidth().padding(vertical = density.dp(8f)),
                verticalAlignment = Alignment.CenterVertically
            ) {
                HeaderCell("日期", 11f, ColorPalette.muted)
                // Each title has weight 1f, so the pillar columns split the width left after the
                // 日期 cell equally, in pillars order.
                pillars.forEach { pt ->
                    Text(
                        pt.title, Modifier.weight(1f),
                        color = ColorPalette.ink,
                        fontSize = density.px(11.5f),
                        fontFamily = AppTypography.sansFamily,
                        textAlign = TextAlign.Center
                    )
                }
            }

            Box(Modifier.fillMaxWidth().height(1.dp).background(PaipanColors.lineStrong))
        }

        if (show("zhuxing")) {
            CardRow(innerHPad = 7, innerVPad = 7) {
                MainStarRows(pillars, content, isMale, hourUnknown, density)
            }
        }
        // Values of two or more characters are cut to their first two before colouring, so a
        // three-character value keeps two. The length check stops substring from throwing on a
        // one-character value.
        PillarTable("天干", content, hourUnknown, pillars,
            showMaster = false, itemMapper = { it ->
                pillarItemColor(null, (if (it.length >= 2) it.substring(0, 2) else it))
            })
        // Safe calls give null when pro, sizhu or the pillar is missing. These kongwang values go
        // only to the 地支 table.
        val yearXK = content.pro?.sizhu?.pillar(PillarType.YEAR)?.kongwang
        val dayXK = content.pro?.sizhu?.pillar(PillarType.DAY)?.kongwang
        PillarTable("地支", content, hourUnknown, pillars,
            yearKongwangBranches = yearXK, dayKongwangBranches = dayXK,
            itemMapper = { v ->
                pillarItemColor(null, (if (v.length >= 2) v.substring(0, 2) else v)) })
        if (show("canggan")) {
            HiddenStemsRow(content, hourUnknown, pillars)
        }
        if (show("xingyun")) {
            // These single-line rows pass values to pillarItemColor whole, without the
            // two-character cut used above.
            PillarRow("星运", content, hourUnknown, pillars) { pillarItemColor(null, it) }
        }
        if (show("zizuo")) {
            PillarRow("自坐", content, hourUnknown, pillars) { pillarItemColor(null, it) }
        }
        if (show("kongwang")) {
            PillarRow("空亡", content, hourUnknown, pillars) { pillarItemColor(null, it) }
        }
        if (show("nayin")) {
            PillarRow("纳音", content, hourUnknown, pillars) { pillarItemColor(null, it) }
        }

        // 神煞 table
        if (show("shensha")) {
            HiddenStemsTable(content, hourUnknown, pillars)
        }
    }
}
