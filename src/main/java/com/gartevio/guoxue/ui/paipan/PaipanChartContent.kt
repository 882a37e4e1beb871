/*
 * Builds the 命盘 table as one full-width column, with every size passed through theme.px so the
 * table follows the density scale. Each pair in data supplies two rows: the firsts fill the 天干 row
 * and the seconds fill the 地支 row. The same gapAfter index goes to the header, both rows and the
 * grid, so the extra gap comes before the same column in every part. The flow and natal grids are
 * joined into a single row list and drawn by one ChartGrid call.
 */
package com.gartevio.guoxue.ui.paipan

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.gartevio.guoxue.ui.theme.DensityScale

/**
 * The 命盘 table: a header row with the 日期 label and one title per column,
 * the 天干 and 地支 rows, then the flow and natal grids in [sectionOrder],
 * each part separated by a divider line.
 */
@Composable
fun PaipanChartContent(
    theme: DensityScale,
    data: List<Pair<String, String>>,
    gapAfter: Int,
    sectionOrder: String,
    flowCg: List<List<String>>,
    natalCg: List<List<String>>,
    cols: List<String>,
) {
    Column(
        modifier = Modifier.fillMaxWidth().padding(bottom = theme.px(4)),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Header row: a fixed-width 日期 label, then the columns sharing the
        // rest equally, with a gap before the column at [gapAfter].
        Row(
            modifier = Modifier.fillMaxWidth().height(theme.px(28))
                .background(PaipanColors.tableHead),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Example: with eight columns and gapAfter = 4, a 7-unit spacer goes between the
            // fourth and fifth titles. A gapAfter below zero, or at least cols.size, never equals
            // i, so no gap is drawn.
            ChartCell(Modifier.width(theme.px(38)), "日期")
            cols.forEachIndexed { i, col ->
                if (i == gapAfter) Spacer(Modifier.width(theme.px(7)))
                ChartCell(Modifier.weight(1f), col)
            }
        }
        // Only the line under the header uses lineStrong; the lines between body parts use
        // tableRowLine.
        Box(Modifier.fillMaxWidth().height(theme.px(1)).background(PaipanColors.lineStrong))

        VariableRow(
            label = "天干",
            cells = data.map { it.first },
            size = theme.px(19f),
            gapAfter = gapAfter,
        )
        Box(Modifier.fillMaxWidth().height(theme.px(1)).background(PaipanColors.tableRowLine))
        VariableRow(
            label = "地支",
            cells = data.map { it.second },
            size = theme.px(19f),
            gapAfter = gapAfter,
        )
        Box(Modifier.fillMaxWidth().height(theme.px(1)).background(PaipanColors.tableRowLine))

        // "flowFirst" puts the flow grid above the natal one; otherwise natal leads.
        ChartGrid(
            cg = if (sectionOrder == "flowFirst") flowCg + natalCg else natalCg + flowCg,
            gapAfter = gapAfter,
        )
        Box(Modifier.fillMaxWidth().height(theme.px(1)).background(PaipanColors.tableRowLine))
    }
}
