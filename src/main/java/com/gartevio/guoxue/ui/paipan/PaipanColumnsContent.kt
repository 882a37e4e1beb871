/*
 * Lays out the pillar chart screen inside a BoxWithConstraints. It first works out column widths from the available width and packs them once into
 * GridMetrics. That same GridMetrics goes to both showPillarTable and
 * drawDetailColumns, so the header and body columns line up. Inside an outer column, a
 * header box and a body both follow the one vScroll state. After the chart, the school-dependent
 * sections, the liuyue picker, the details, the action buttons and the birth-time note are emitted
 * in a fixed order.
 */
package com.gartevio.guoxue.ui.paipan

import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.scrollable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.dp
import com.gartevio.guoxue.data.BaziContent
import com.gartevio.guoxue.ui.theme.DensityScale
import com.gartevio.guoxue.ui.theme.ScaledContent
import com.gartevio.guoxue.ui.theme.rememberDesignScale

@Composable
internal fun PaipanColumnsContent(
    cols: List<ProColumn>,
    isSeven: Boolean,
    useColsWrap: Boolean,
    content: BaziContent,
    isPro: Boolean,
    hideHour: Boolean,
    title: String,
    onPickLiunian: (Int) -> Unit,
    selected: Int?,
    onGraph: () -> Unit,
    onAi: () -> Unit,
    scale: DensityScale,
    selectedMonth: MutableState<Int?>,
) = BoxWithConstraints {
        val c = content
        val availW = maxWidth
        val size = cols.size
        // Counts 2 columns, or 3 in the seven layout, plus one when useColsWrap, so the result is
        // 2 to 4. It scales only visibleWidth, never the grid.
        val activeCols = (if (isSeven) 3 else 2) + (if (useColsWrap) 1 else 0)
        val screenWidthDp = LocalConfiguration.current.screenWidthDp
        val dp = if (isSeven) 34 else 40
        // Seven-layout pillars use 19 on screens 375 dp wide or narrower and 22 above that. The
        // other layout always uses 24.
        val pillarSp = if (isSeven) (if (screenWidthDp <= 375) 19f else 22f) else 24f
        val labelSp = if (isSeven) 10f else 10.5f
        val floatValue = (if (!isSeven) 44 else 40).toFloat()
        val minW = availW - scale.toPxFloat(dp)
        // true when every column gets at least the minimum width without horizontal scrolling
        val fitsWidth = !(size != 0 && (minW.value / size).compareTo(floatValue) < 0)
        val colWidth = if (fitsWidth) null else floatValue.dp
        // When the columns don't fit, the grid is every column at the minimum plus the label
        // strip. Eight seven-layout columns give 40*8+34 = 354, which is wider than 300, so the
        // row relies on hScroll.
        val gridWidth = if (fitsWidth) null else (floatValue * size).dp + scale.toPxFloat(dp)
        val labelWidth = scale.toPxFloat(dp)
        // Takes the fixed minimum when it applies, else an even share of minW. The divisor is
        // clamped to 1 so an empty list can't divide by zero. Four fitting columns with 3 active
        // give 66.5*3+34 = 233.5.
        val visibleWidth = (colWidth ?: minW / (if (size < 1) 1 else size)) * activeCols + labelWidth
        val hScroll = rememberScrollState()
        val metrics = remember(dp, pillarSp, labelSp, colWidth, gridWidth, visibleWidth, fitsWidth, hScroll) {
            GridMetrics(dp, pillarSp, labelSp, colWidth, gridWidth, visibleWidth.value, fitsWidth, hScroll)
        }

        val vScroll = rememberScrollState()
        Column(Modifier.fillMaxSize()) {
            // The header box scrolls with vScroll, the same state that the body wraps, so the
            // header and body move together vertically.
            Box(Modifier.scrollable(vScroll, Orientation.Vertical)) {
                ScaledContent { showPillarTable(c, cols, isPro, isSeven, hideHour, metrics) }
            }
            Column(Modifier.fillMaxSize().verticalScroll(vScroll)) {
                ScaledContent { drawDetailColumns(c, cols, isSeven, hideHour, metrics) }
                // The challenges section is emitted only when school is exactly "zhengtong".
                // Other schools get nothing here.
                if (title == "zhengtong") showFortuneInfo(c, title, isSeven)
                // Receives the selectedMonth value read on this pass together with an updater
                // built on that same state.
                PaipanDetail(c, title, { it.toIntOrNull()?.let(onPickLiunian) }, selected, c.validIndex(selectedMonth.value)) {
                    selectedMonth.value = it
                }
                showTagRow(c)
                ActionsSection(onGraph, onAi)
                showPillarSection(c, hideHour)
                Spacer(Modifier.height(scale.toPxFloat(22)))
            }
        }
}
