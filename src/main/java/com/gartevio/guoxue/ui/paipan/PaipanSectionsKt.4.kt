/*
 * Draws a chart's pillar table as a stack of rows. Each row starts with a fixed-width label and
 * then has one cell per ProColumn, with every cell sized from the same GridMetrics. The main-star
 * row and the hidden-stem row appear only when PaipanFlagCache.showPro allows their keys. The date
 * row and the stem and branch rows are always shown. When hourUnknown is set, cells flagged isHour
 * are masked or left blank, and their column keeps its slot so the grid stays aligned.
 */
@file:JvmName("PaipanSectionsKt")
@file:JvmMultifileClass

package com.gartevio.guoxue.ui.paipan

import androidx.compose.foundation.background
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.gartevio.guoxue.data.BaziContent
import com.gartevio.guoxue.data.BaziPrefs
import com.gartevio.guoxue.data.GanZhiCalendar
import com.gartevio.guoxue.data.TermNameMapper
import com.gartevio.guoxue.ui.theme.ColorPalette
import com.gartevio.guoxue.ui.theme.FiveElementColors
import com.gartevio.guoxue.ui.theme.densityScale
import com.gartevio.guoxue.ui.theme.paipanFont

/**
 * Lays out the pillar table of a chart: the date row, the main-star row,
 * the stem and branch rows and the hidden-stem row.
 */
@Composable
fun showPillarTable(
    c: BaziContent,
    cols: List<ProColumn>,
    isMale: Boolean,
    isSeven: Boolean,
    hourUnknown: Boolean,
    k: GridMetrics
) {
    val D = densityScale()
    // The lookup is remembered once for this call site, so every recomposition reads the row flags
    // through the same function instance.
    val showPro: (String) -> Boolean = remember { PaipanFlagCache::showPro }
    val labelW = k.labelW
    val textScale = k.big
    val colW = k.colW
    val rowW = k.rowW
    val dividerStart = k.splitX.dp
    // If the grid does not fit (k.fits is false), the whole table scrolls horizontally as one
    // block using k.scroll. The label column and the data columns therefore move together and
    // never drift apart.
    Column(if (k.fits) Modifier else Modifier.horizontalScroll(k.hScroll)) {
        // The header row and the 1dp rule under it share one background, so the rule sits flush
        // against the shaded band.
        Column(fillWidth(rowW).background(PaipanColors.headerBackground)) {
            Row(
                fillWidth(rowW).padding(vertical = D.dp(7f)),
                verticalAlignment = Alignment.CenterVertically
            ) {
                drawLabelText("日期", labelW, isSeven, ColorPalette.dateLabelInk)
                // Text cells receive the enclosing RowScope through modifierWithOptionalWeight.
                // This lets one helper size every cell in every row from colW, which keeps the
                // columns lined up from row to row.
                for (col in cols) {
                    Text(
                        GanZhiCalendar.maskIfHidden(col.gzText, hourUnknown && col.isHour),
                        modifierWithOptionalWeight(this, colW),
                        color = ColorPalette.lineWeak,
                        fontSize = D.sp(if (isSeven) 10f else 10.5f),
                        fontFamily = paipanFont(),
                        textAlign = TextAlign.Center
                    )
                }
            }
            Box(fillWidth(rowW).height(1.dp).background(PaipanColors.divider))
        }
        // With the "zhuxing" flag off, the row is skipped entirely and the stem row follows the
        // header directly.
        if (showPro("zhuxing")) {
            ProRow(6, rowW, false) {
                drawLabelText("主星", labelW, isSeven)
                for (col in cols) {
                    // the hour pillar is masked when the birth hour is unknown
                    val raw = GanZhiCalendar.maskIfHidden(col.col?.ganGodLabel(isMale), hourUnknown && col.isHour)
                    // The day pillar is emphasised with a gold ink and bold weight, so it stands
                    // out among the four columns.
                    Text(
                        raw,
                        modifierWithOptionalWeight(this, colW),
                        color = if (col.isDay) ColorPalette.goldSoftInk else ColorPalette.lineWeak,
                        fontSize = D.sp(if (isSeven) 10f else 11f),
                        fontWeight = if (col.isDay) FontWeight.Bold else FontWeight.Normal,
                        fontFamily = paipanFont(),
                        textAlign = TextAlign.Center
                    )
                }
            }
        }
        // The Box stacks two layers. The stem and branch rows come first, then a divider layer
        // that is laid over them.
        Box {
            Column {
                // These accessor lambdas are remembered so LabeledColumnRow receives the same
                // instances on every recomposition. A null col yields null for the stem or branch
                // and for its god.
                val stemOf = remember { { col: ProColumn -> col.col?.gan } }
                val stemGodOf = remember { { col: ProColumn -> col.col?.ganGod } }
                // The stem row passes an extra false that the branch row leaves at its default.
                // Any difference between the two rows comes from that argument.
                LabeledColumnRow(
                    "天干", cols, labelW, isSeven, textScale, colW, rowW, hourUnknown,
                    stemOf, stemGodOf, false
                )
                val branchOf = remember { { col: ProColumn -> col.col?.zhi } }
                val branchGodOf = remember { { col: ProColumn -> col.col?.zhiGod } }
                LabeledColumnRow(
                    "地支", cols, labelW, isSeven, textScale, colW, rowW, hourUnknown,
                    branchOf, branchGodOf
                )
            }
            // matchParentSize makes this layer exactly as tall as the two rows. The 1dp line is
            // inset from the start by dividerStart and by 6dp at top and bottom, so it separates
            // the label column from the data columns.
            Box(Modifier.matchParentSize().padding(start = dividerStart)) {
                Box(
                    Modifier.padding(vertical = D.dp(6f))
                        .width(1.dp)
                        .fillMaxHeight()
                        .background(PaipanColors.verticalDivider)
                )
            }
        }
        if (showPro("canggan")) {
            Column(fillWidth(rowW).background(PaipanColors.cangganBackground)) {
                Row(
                    fillWidth(rowW).padding(vertical = D.dp(6f)),
                    verticalAlignment = Alignment.Top
                ) {
                    drawLabelText("藏干", labelW, isSeven)
                    // The preference is read directly during composition, so it applies the next
                    // time this table recomposes.
                    val showAll = BaziPrefs.isCangganAll()
                    for (col in cols) {
                        if (hourUnknown && col.isHour) {
                            // The empty Box still takes the column's width, so the remaining
                            // columns keep their positions.
                            Box(modifierWithOptionalWeight(this, colW))
                        } else {
                            // without the "all" preference only the main qi is listed
                            val list = (col.col?.canggan ?: emptyList())
                                .filter { showAll || it.role == "本气" }
                            Column(
                                modifierWithOptionalWeight(this, colW),
                                verticalArrangement = Arrangement.spacedBy(D.dp(1f)),
                                horizontalAlignment = Alignment.CenterHorizontally
                            ) {
                                for (item in list) {
                                    // A null gan gives a string that starts with a space, followed
                                    // by the mapped god name. The colour is also looked up from
                                    // the same possibly-null gan.
                                    val formatted = (item.gan ?: "") + " " + TermNameMapper.mapTerm(item.god)
                                    Text(
                                        formatted,
                                        color = Color(FiveElementColors.colorOf(item.gan)),
                                        fontSize = D.sp(if (isSeven) 10.5f else 11.5f),
                                        fontFamily = paipanFont()
                                    )
                                }
                            }
                        }
                    }
                }
                Box(fillWidth(rowW).height(1.dp).background(PaipanColors.cangganDivider))
            }
        }
    }
}
