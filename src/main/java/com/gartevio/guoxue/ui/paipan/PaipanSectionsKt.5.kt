/*
 * Builds two pieces of the chart screen with Compose: a grid row that prints one derived string
 * per pillar under a label, and a card that summarizes when luck starts and hands over.
 * showColumnRow takes a pick function, so one layout serves any field of BaziColumn, and it masks
 * the hour pillar's cell when the birth hour is unknown. showFortuneInfo first chooses which qiyun
 * sub-record fills a SchoolConfig.QiyunInfo, then lays that info out. ageOnRight moves the age and
 * siling out of the left text lines into a right-aligned column. Every visible line is gated by
 * ProFeatures.showPro.
 */
@file:JvmName("PaipanSectionsKt")
@file:JvmMultifileClass

package com.gartevio.guoxue.ui.paipan

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.gartevio.guoxue.data.BaziColumn
import com.gartevio.guoxue.data.BaziContent
import com.gartevio.guoxue.data.GanZhiCalendar
import com.gartevio.guoxue.ui.theme.AppTypography
import com.gartevio.guoxue.ui.theme.ColorPalette
import com.gartevio.guoxue.ui.theme.rememberDesignScale

// One grid row: the label cell, then one centered cell per column.
@Composable
@JvmName("showColumnRow")
fun showColumnRow(
    label: String,
    cols: List<ProColumn>,
    labelW: Int,
    isSeven: Boolean,
    size: Float,
    colW: Dp?,
    rowWidth: Dp?,
    hourUnknown: Boolean,
    pick: (BaziColumn) -> String?,
) {
    // Read once per composition; every dp and font size below goes through it, so the row scales
    // with the rest of the screen.
    val D = rememberDesignScale()
    ProRow(6, rowWidth) {
        drawLabelText(label, labelW, isSeven)
        // Cells appear left to right in the order of cols, and an empty list yields only the
        // label.
        val it: Iterator<ProColumn> = cols.iterator()
        while (it.hasNext()) {
            val pc: ProColumn = it.next()
            val col: BaziColumn? = pc.col
            // A column with no data gives null, which still goes to maskIfHidden rather than being
            // skipped, so the cell keeps its slot.
            val s2: String? = if (col != null) pick.invoke(col) else null
            val z3: Boolean
            // Only the hour column is flagged, and only when hourUnknown is true; for example,
            // hourUnknown true and isHour false leaves the picked text unmasked.
            if (hourUnknown) {
                z3 = pc.isHour
            } else {
                z3 = false
            }
            // The hour cell is masked when the birth hour is unknown.
            val cellText: String = GanZhiCalendar.maskIfHidden(s2, z3)
            Text(
                text = cellText,
                modifier = modifierWithOptionalWeight(this, colW),
                color = ColorPalette.inkSoft,
                fontSize = D.toPxPacked(size),
                fontFamily = AppTypography.sansFamily,
                textAlign = TextAlign.Center,
            )
        }
    }
}

// Qiyun / jiaoyun summary; the data source depends on the school.
@Composable
fun showFortuneInfo(
    content: BaziContent,
    school: String,
    ageOnRight: Boolean,
) {
    val D = rememberDesignScale()
    val showPro: (String) -> Boolean = PaipanFlagCache::showPro
    val zhengtong = content.qiyun?.jiaoyunZhengtong
    val qiyun2 = content.qiyun?.qiyun2
    val jiaoyun = content.qiyun?.jiaoyun
    val info: SchoolConfig.QiyunInfo
    val majorSrc: String
    // Any school other than the normalized "minjian" falls to the zhengtong source, so
    // unrecognized values still render.
    if (SchoolConfig.normalizeSchool(school) == "minjian") {
        majorSrc = "qiyun_minjian"
    } else {
        majorSrc = "qiyun_zhengtong"
    }
    if (majorSrc.equals("qiyun_zhengtong")) {
        val qiyunVal: String = zhengtong?.qiyunText ?: "\u2014"
        val jiaoyunVal: String = zhengtong?.describeJiaoyun() ?: "\u2014"
        var jiaoyunSui: Int? = null
        // For houJieqi "dingqi" the hand-over age comes from the first dayunLiunianList entry; it
        // falls back to zhengtong.jiaoyunSui when the list is empty or that entry's timeSui is
        // null.
        if (content.jiaoyunSchool == "dingqi") {
            val finalPoint = content.getDayunLiunianList().firstOrNull()
            if (finalPoint != null) {
                jiaoyunSui = finalPoint.timeSui
            }
        }
        if (jiaoyunSui == null) {
            jiaoyunSui = zhengtong?.jiaoyunSui
        }
        // The zhengtong source carries no siling, so the last field is null and this school shows
        // no siling text.
        info = SchoolConfig.QiyunInfo(jiaoyunSui, qiyunVal, jiaoyunVal, null)
    } else {
        val qiyunVal: String = qiyun2?.text ?: "\u2014"
        val jiaoyunVal: String = jiaoyun?.text ?: "\u2014"
        // Missing records give the em dash for both texts and null for the age and siling.
        info = SchoolConfig.QiyunInfo(qiyun2?.jiaoyunSui, qiyunVal, jiaoyunVal, jiaoyun?.siling)
    }
    // If adjustAge returns 8, ageText becomes "交运 8 岁"; a null result gives an empty string, which
    // the left line checks before adding a separator.
    val ageText: String = AgeModeCache.adjustAge(info.jiaoyunSui)?.let { "交运 $it 岁" } ?: ""
    val siling: String? = info.siling
    val sirStr: String
    // Null and empty siling are both treated as absent; a siling of "X" yields " · 司令 X".
    if (siling == null || siling.isEmpty()) {
        sirStr = ""
    } else {
        sirStr = " \u00b7 司令 " + info.siling
    }
    Column(
        modifier = Modifier.fillMaxWidth()
            .background(PaipanColors.cardBackground, RectangleShape)
    ) {
        Row(
            modifier = Modifier.fillMaxWidth().padding(horizontal = D.dp(12), vertical = D.dp(10)),
            verticalAlignment = Alignment.Top,
        ) {
            Column(
                modifier = Modifier.weight(1f, true),
                verticalArrangement = Arrangement.spacedBy(D.dp(5)),
            ) {
                // With ageOnRight false, the age is appended here after a middle dot; with it
                // true, the age appears in the right column instead.
                if (showPro("qiyun")) {
                    Text(
                        text = "起运:" + info.qiyunText +
                            (if (!ageOnRight && ageText.length != 0) " \u00b7 " + ageText else ""),
                        color = ColorPalette.inkMuted,
                        fontSize = D.toPxPacked(10.5f),
                        fontFamily = AppTypography.sansFamily,
                    )
                }
                if (showPro("jiaoyun")) {
                    Text(
                        text = "交运:" + info.jiaoyunText + (if (ageOnRight) "" else sirStr),
                        color = ColorPalette.inkMuted,
                        fontSize = D.toPxPacked(10.5f),
                        fontFamily = AppTypography.sansFamily,
                    )
                }
            }
            // The right column exists only in the ageOnRight layout, and its rows use the same
            // showPro gates as the left lines, so the two columns stay paired.
            if (ageOnRight) {
                Column(
                    verticalArrangement = Arrangement.spacedBy(D.dp(5)),
                    horizontalAlignment = Alignment.End,
                ) {
                    if (showPro("qiyun")) {
                        Text(
                            text = AgeModeCache.adjustAge(info.jiaoyunSui)?.let { "$it 岁" } ?: "\u2014",
                            color = ColorPalette.inkSoft,
                            fontSize = D.toPxPacked(10.5f),
                            fontWeight = FontWeight.Medium,
                            fontFamily = AppTypography.sansFamily,
                        )
                    }
                    if (showPro("jiaoyun")) {
                        // sirStr is empty exactly when siling is null or empty, so the em dash
                        // shows in that case.
                        Text(
                            text = if (sirStr.length == 0) "司令 \u2014" else "司令 " + info.siling,
                            color = ColorPalette.inkMuted,
                            fontSize = D.toPxPacked(10.5f),
                            fontFamily = AppTypography.sansFamily,
                        )
                    }
                }
            }
        }
        // A 1dp line closes the card and is drawn across the full width below the padded row.
        Spacer(
            Modifier.fillMaxWidth().height(1.dp)
                .background(PaipanColors.rowLine, RectangleShape)
        )
    }
}
