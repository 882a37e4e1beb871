/*
 * Draws the lower detail rows of a chart. Each row is a label followed by one cell per column, and
 * each row appears only when its settings key is on. drawDetailColumns decides which rows to show
 * and fills each one, either through showColumnRow or by building cells inside
 * drawSectionWithDivider. drawSectionWithDivider pads each row and draws a divider under it, and
 * drawLabelText draws the left-hand label. All rows take their sizes from the same ProLayout, so
 * cells line up from row to row. When hourUnknown is set, the hour column's cells are masked or
 * left blank.
 */
@file:JvmName("PaipanSectionsKt")
@file:JvmMultifileClass

package com.gartevio.guoxue.ui.paipan

import androidx.compose.foundation.background
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.gartevio.guoxue.data.BaziContent
import com.gartevio.guoxue.data.GanZhiCalendar
import com.gartevio.guoxue.ui.theme.ColorPalette
import com.gartevio.guoxue.ui.theme.appFontFamily
import com.gartevio.guoxue.ui.theme.gxDimens

@Composable
fun drawDetailColumns(
    bazi: BaziContent, cols: List<ProColumn>, isSeven: Boolean,
    hourUnknown: Boolean,
    layout: GridMetrics,
) {
    val D = gxDimens()
    // remember keeps one function reference across recompositions, but every show(key) call still
    // goes to showPro with its key, so toggles are read at each call.
    val show = remember { PaipanFlagCache::showPro }
    val labelW = layout.labelW
    val cell = layout.cell
    val colW = layout.colW
    val rowW = layout.rowW
    // Scroll sideways when the columns don't fit.
    val scrollMod = if (!layout.fits) Modifier.horizontalScroll(layout.hScroll) else Modifier
    // The scroll modifier sits on the outer Column, so all detail rows scroll together and their
    // cells stay aligned.
    Column(scrollMod) {
        if (show("xingyun")) {
            showColumnRow("星运", cols, labelW, isSeven, cell, colW, rowW, hourUnknown) { it.star }
        }
        if (show("zizuo")) {
            showColumnRow("自坐", cols, labelW, isSeven, cell, colW, rowW, hourUnknown) { it.zizuo }
        }
        if (show("kongwang")) {
            showColumnRow("空亡", cols, labelW, isSeven, cell, colW, rowW, hourUnknown) { it.kongwang }
        }
        if (show("nayin")) {
            ProRow(6, rowW) {
                drawLabelText("纳音", labelW, isSeven)
                cols.forEach { col ->
                    val text = GanZhiCalendar.maskIfHidden(col.nayinText, hourUnknown && col.isHour)
                    Text(
                        text, modifierWithOptionalWeight(this, colW), color = ColorPalette.gold,
                        fontSize = D.sp(cell), fontFamily = appFontFamily(), textAlign = TextAlign.Center,
                    )
                }
            }
        }
        if (show("shensha")) {
            val shenshaNames = ShenshaGroupState.shenshaNames
            // getShenshaMeta may give null (note the ?.); whatever it returns, the group map comes
            // from showShenshaMap and is used below for both filtering and colouring.
            val shenshaGroups = PaipanUi.buildShenshaMap(bazi.pro?.shenshaMeta)
            ProRow(9, rowW) {
                drawLabelText("神煞", labelW, isSeven)
                cols.forEach { col ->
                    if (hourUnknown && col.isHour) {
                        // An empty Spacer keeps the hour slot at its width, so the columns after
                        // it don't shift.
                        Spacer(modifierWithOptionalWeight(this, colW))
                    } else {
                        // The 流年 and 流月 columns have their own toggles. When a toggle is off, the
                        // list is empty, and the cell still takes its width but shows no tags.
                        val hideByFlag = (col.title == "流年" && !show("liunianShensha")) ||
                                         (col.title == "流月" && !show("liuyueShensha"))
                        val list = if (hideByFlag) emptyList<String>() else PaipanUi.filterNames(col.shensha, shenshaNames, shenshaGroups)
                        Column(
                            modifierWithOptionalWeight(this, colW),
                            verticalArrangement = Arrangement.spacedBy(D.dp(2)),
                            horizontalAlignment = Alignment.CenterHorizontally,
                        ) {
                            list.forEach { name ->
                                Text(PaipanUi.shenshaLabel(name),
                                    color = tagColor(shenshaGroups[name] ?: ""),
                                    fontSize = D.sp(if (isSeven) 9f else 9.5f),
                                    fontFamily = appFontFamily(), textAlign = TextAlign.Center)
                            }
                        }
                    }
                }
            }
        }
    }
}

// A labelled row of cells with a fixed top padding and, by default, a thin divider below.
@Composable
fun ProRow(bottomPad: Int, rowW: Dp?, showDivider: Boolean = true, cells: @Composable RowScope.() -> Unit) {
    val D = gxDimens()
    Column(fillWidth(rowW)) {
        // Top padding is always D.dp(6) and only the bottom varies. For example, the nayin row
        // gets 6 above and 6 below, and the shensha row gets 6 above and 9 below.
        Row(fillWidth(rowW).padding(top = D.dp(6), bottom = D.dp(bottomPad))) {
            cells()
        }
        if (showDivider) {
            // The divider height is a raw 1.dp rather than D.dp(1), so it does not go through
            // gxDimens scaling.
            Spacer(fillWidth(rowW).height(1.dp).background(PaipanColors.divider))
        }
    }
}

/**
 * The padding is applied after width, so it sits inside the label's width. For example, labelW 40
 * with isSeven leaves 34 scaled units for the text.
 */
@Composable
@JvmName("drawLabelText")
fun drawLabelText(text: String, labelW: Int, isSeven: Boolean, color: Color = ColorPalette.labelText) {
    val D = gxDimens()
    Text(
        text,
        Modifier.width(D.dp(labelW)).padding(start = D.dp(if (isSeven) 6 else 8)),
        color = color,
        fontSize = D.sp(if (isSeven) 10f else 10.5f),
        fontFamily = appFontFamily(),
    )
}
