/*
 * Builds the column layout of a bazi chart. ChartScreen picks a pillar mode from preferences,
 * builds ProColumn lists (an optional liuyue column, then top columns, then the four pillar
 * columns) and passes them to PaipanColumnsContent together with the month-selection state it
 * owns. LabeledColumnRow draws one labelled row across those columns, taking each cell's text from
 * the column or a fallback and masking the hour cell when the hour is unknown. Because the
 * selected-month state is created here, changing it recomposes ChartScreen and rebuilds every
 * column list.
 */
@file:JvmName("PaipanSectionsKt")
@file:JvmMultifileClass

package com.gartevio.guoxue.ui.paipan

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.gartevio.guoxue.data.BaziColumn
import com.gartevio.guoxue.data.BaziContent
import com.gartevio.guoxue.data.BaziPrefs
import com.gartevio.guoxue.data.BaziSettings
import com.gartevio.guoxue.data.BaziSettings.ConfigGroup
import com.gartevio.guoxue.data.GanZhiCalendar
import com.gartevio.guoxue.data.LegacyRuleKeys
import com.gartevio.guoxue.data.PillarMode
import com.gartevio.guoxue.data.PillarType
import com.gartevio.guoxue.ui.theme.ColorPalette
import com.gartevio.guoxue.ui.theme.FiveElementColors
import com.gartevio.guoxue.ui.theme.rememberDesignScale

@Composable
fun ChartScreen(
    c: BaziContent,
    isSpecial: Boolean,
    schoolId: String,
    hourUnknown: Boolean,
    onGoToPaipan: () -> Unit,
    onManage: () -> Unit,
    onReanalyze: (Int) -> Unit,
    reanalyzeTick: Int?
) {
    val scale = rememberDesignScale()
    // The minggong/shengong preference wins outright; only when it is off does the jiaoyun-in-band
    // preference choose between the two six-column modes.
    val mode = if (BaziPrefs.isMinggongShengong()) {
        PillarMode.SEVEN_PILLARS
    } else {
        val k = LegacyRuleKeys.toDomainKey("jiaoyun_in_band")!!
        // The stored preference falls back to the DISPLAY group's jiaoyunInBand value when nothing
        // has been saved.
        val defaultInBand = BaziSettings.groupValues(ConfigGroup.DISPLAY)["jiaoyunInBand"] as Boolean
        val inBand = BaziPrefs.getPrefBoolean(k, defaultInBand)
        if (inBand) PillarMode.SIX_WITH_JIAOYUN else PillarMode.SIX_WITH_YEAR
    }
    val isSeven = mode == PillarMode.SEVEN_PILLARS
    // Starts as null, so no liuyue column is shown until a month is picked; remember keeps the
    // choice across recompositions.
    val selectedMonth = remember { mutableStateOf<Int?>(null) }
    val monthIndex = c.validIndex(selectedMonth.value)
    
    // Yields at most one column, and only when validIndex accepts the selected month and that
    // liuyue entry is non-null.
    val mtCols = monthIndex?.let { mi ->
        c.liuyue!![mi]?.let { liuyue ->
            listOf(ProColumn("流月", liuyue, liuyue.gz ?: "", liuyue.nayin ?: "", liuyue.shensha ?: emptyList<String>(), false, false))
        }
    } ?: emptyList()
    
    val ganzhi = c.ganzhi
    // One column per PillarType entry in enum order; the two flags mark the day and hour columns,
    // and the hour flag later drives masking.
    val bzCols = PillarType.entries.map { pt ->
        val col = c.pan?.sizhu?.pillar(pt)
        ProColumn(pt.title, col, col?.gz ?: "", col?.nayin ?: "", 
            ganzhi?.getShenshaByPillar(pt) ?: emptyList<String>(), pt == PillarType.DAY, pt == PillarType.HOUR)
    }
    
    // Seven-pillar mode puts the three palaces in front; otherwise liunian and xiaoyun (or dayun).
    val topCols = if (isSeven) {
        // Each palace prefers the sizhu column's gz and nayin, then the ganzhi value, then an
        // empty string; shensha comes only from the column.
        listOf(
            GongSpec("身宫", c.pan?.sizhu?.shengong, ganzhi?.shensha?.zonghe?.shengong, ganzhi?.nayin?.shengong),
            GongSpec("命宫", c.pan?.sizhu?.minggong, ganzhi?.shensha?.zonghe?.minggong, ganzhi?.nayin?.minggong),
            GongSpec("胎元", c.pan?.sizhu?.taiyuan, ganzhi?.shensha?.zonghe?.taiyuan, ganzhi?.nayin?.taiyuan)
        ).map { g ->
            ProColumn(g.title, g.col, g.col?.gz ?: g.gz ?: "", g.col?.nayin ?: g.nayin ?: "", g.col?.shensha ?: emptyList<String>(), false, false)
        } + bzCols
    } else {
        val liunian = c.pan?.liunian
        // Shensha of the liunian year within the current dayun decade.
        val liuSha = c.currentItem()?.let { cur ->
            cur.start?.let { cur.ten?.getOrNull((c.pan?.liunianYear ?: return@let null) - it)?.shensha } 
        } ?: emptyList<String>()

        listOf(
            ProColumn("流年", liunian, liunian?.gz ?: "", liunian?.nayin ?: "", liuSha, false, false),
            c.pan?.xiaoyun?.let { xiaoyun ->
                ProColumn("小运", xiaoyun, xiaoyun.gz ?: "", xiaoyun.nayin ?: "", xiaoyun.shensha ?: emptyList<String>(), false, false)
            } ?: c.pan?.dayun.let { dayun ->
                ProColumn("大运", dayun, dayun?.gz ?: "", dayun?.nayin ?: "", c.currentItem()?.shensha ?: emptyList<String>(), false, false)
            }
        ) + bzCols
    }
    
    // The liuyue column, when present, always comes first.
    val colsAll = mtCols + topCols
    // True exactly when the liuyue column was added, since it repeats the same validIndex check.
    val useColsWrap = c.validIndex(selectedMonth.value) != null

    Box(Modifier.fillMaxWidth().background(ColorPalette.card)) {
        PaipanColumnsContent(
            cols = colsAll,
            isSeven = isSeven,
            useColsWrap = useColsWrap,
            content = c,
            isPro = isSpecial,
            hideHour = hourUnknown,
            title = schoolId,
            onPickLiunian = onReanalyze,
            selected = reanalyzeTick,
            onGraph = onGoToPaipan,
            onAi = onManage,
            scale = scale,
            selectedMonth = selectedMonth
        )
    }
}

@Composable
@JvmName("LabeledColumnRow")
fun LabeledColumnRow(
    label: String,
    cols: List<ProColumn>,
    labelW: Int,
    isSeven: Boolean,
    big: Float,
    colW: Dp?,
    rowGap: Dp?,
    hourUnknown: Boolean,
    pick: (ProColumn) -> String?,
    fallback: (ProColumn) -> String?,
    showRowDivider: Boolean = true,
) {
    val D = rememberDesignScale()
    ProRow(6, rowGap, showRowDivider) {
        drawLabelText(label, labelW, isSeven)
        cols.forEach { pc ->
            val text = pick(pc) ?: fallback(pc)
            // Only the hour column is masked, and only when hourUnknown is set.
            val displayText = GanZhiCalendar.maskIfHidden(text, hourUnknown && pc.isHour)
            // Colour is derived from the displayed text, so a masked cell is coloured by its mask.
            val color = Color(FiveElementColors.textColor(displayText))
            Box(modifier = modifierWithOptionalWeight(this, colW), contentAlignment = Alignment.Center) {
                ColoredLabel(displayText, D.toPxPacked(big), color, 0.dp)
            }
        }
    }
}
