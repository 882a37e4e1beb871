/*
 * The column-order controls of the chart settings. OrderToggle is one row with a title and two
 * option buttons, each drawing the column order it stands for (segments of the given weights when
 * proportional, one line of text otherwise); OrderPreviewTable lays the chart's column headers out
 * in the chosen section, natal and flow orders, with a cell line under them.
 */
package com.gartevio.guoxue.ui.paipan

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.style.TextAlign
import com.gartevio.guoxue.ui.theme.ColorPalette
import com.gartevio.guoxue.ui.theme.rememberDesignScale

/**
 * Draws two option buttons, index 0 for first and index 1 for second. onSelect receives that
 * index, and a button is highlighted only when selected equals its index, so any other value
 * highlights neither.
 */
@Composable
internal fun OrderToggle(
    title: String,
    first: List<Pair<String, Float>>,
    second: List<Pair<String, Float>>,
    selected: Int,
    proportional: Boolean,
    onSelect: (Int) -> Unit,
) {
    // Converts design units to this screen's pixels and sp for every size below.
    val s = rememberDesignScale()
    Column(Modifier.fillMaxWidth().padding(horizontal = s.px(13), vertical = s.px(10))) {
        Text(title, color = PaipanColors.rowTitle, fontSize = s.sp(13f))
        Spacer(Modifier.height(s.px(8)))
        Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(s.px(8))) {
            listOf(first, second).forEachIndexed { i, segments ->
                val on = i == selected
                // weight(1f) splits the row evenly between the two options.
                Row(
                    Modifier.weight(1f).height(s.px(32)).clip(RoundedCornerShape(s.px(8)))
                        .background(if (on) PaipanColors.accentBg else PaipanColors.chipBg)
                        .border(s.px(1), if (on) PaipanColors.accentBorder else PaipanColors.chipBorder, RoundedCornerShape(s.px(8)))
                        .clickable { onSelect(i) }
                        .padding(s.px(4)),
                    horizontalArrangement = Arrangement.spacedBy(s.px(3)),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // When proportional is set, each segment's width follows its weight, so
                    // weights 2 and 1 give two thirds and one third. Compose needs these weights
                    // to be positive. Otherwise every segment gets an equal share.
                    for ((label, w) in segments) {
                        Box(
                            Modifier.weight(if (proportional) w else 1f).height(s.px(24))
                                .background(if (proportional) PaipanColors.cellBg else PaipanColors.chipBg),
                            contentAlignment = Alignment.Center,
                        ) {
                            // The label colour follows the button's selection, not the segment.
                            Text(label, color = if (on) PaipanColors.accentText else ColorPalette.textWeak, fontSize = s.sp(11.5f))
                        }
                    }
                }
            }
        }
    }
}

/** Cells given as null show "—" under their header. */
@Composable
internal fun OrderPreviewTable(
    sectionOrder: String,
    natalOrder: String,
    flowOrder: String,
    natalCells: List<String>?,
    luckCell: String?,
    yearCell: String?,
    monthCell: String?,
) {
    val s = rememberDesignScale()
    val natalHeads = listOf("时柱", "日柱", "月柱", "年柱")
    // Headers are paired with cells by index: a null or shorter natalCells list leaves the missing
    // ones null, which shows as "—". The default order is hour, day, month, year.
    val natal = natalHeads.mapIndexed { i, h -> h to natalCells?.getOrNull(i) }
    val flow = listOf("大运" to luckCell, "流年" to yearCell, "流月" to monthCell)
    // Only "yearFirst" reverses the pillars to 年柱 月柱 日柱 时柱; any other value keeps 时柱 first.
    val natalCols = if (natalOrder == "yearFirst") natal.reversed() else natal
    // Only "monthFirst" reverses the flow columns to 流月 流年 大运.
    val flowCols = if (flowOrder == "monthFirst") flow.reversed() else flow
    // For example, "flowFirst" with "yearFirst" and the default flow order gives 大运 流年 流月 年柱 月柱 日柱
    // 时柱.
    val cols = if (sectionOrder == "flowFirst") flowCols + natalCols else natalCols + flowCols
    Column(Modifier.fillMaxWidth().padding(s.px(10))) {
        // Row 0 holds the headers on the section background; row 1 holds the cells on the cell
        // background.
        for (row in 0..1) {
            Row(Modifier.fillMaxWidth().background(if (row == 0) PaipanColors.sectionBg else PaipanColors.cellBg)) {
                for ((head, cell) in cols) {
                    // Every column has weight 1, so the seven columns share the width equally.
                    Text(
                        if (row == 0) head else cell ?: "—",
                        Modifier.weight(1f).padding(vertical = s.px(5)),
                        color = if (row == 0) ColorPalette.ink else ColorPalette.textWeak,
                        fontSize = s.sp(10.5f),
                        textAlign = TextAlign.Center,
                    )
                }
            }
        }
    }
}
