/*
 * Renders a chart detail's birth information as five labeled rows separated by divider lines.
 * Every value and subtitle is read from the ChartState.Detail passed in at construction.
 */
package com.gartevio.guoxue.ui.paipan

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight

class BirthInfoCardContent(private val card: ChartState.Detail) {
    @Composable
    operator fun invoke(scope: ColumnScope) {
        // The place row shows fallbackSub as its subtitle.
        LabeledValue(
            label = "出生地",
            value = card.place,
            subtitle = card.fallbackSub,
        )
        DividerLine()
        LabeledValue(label = "民用时间", value = card.civilTime)
        DividerLine()
        // The longitude correction row and the row after it share the correctionValue colour.
        LabeledValue(
            label = "经度校正",
            value = card.lngCorrection,
            valueColor = PaipanColors.correctionValue,
        )
        DividerLine()
        LabeledValue(
            label = "均时差",
            value = card.eot,
            valueColor = PaipanColors.correctionValue,
        )
        DividerLine()
        // True solar time uses the relBlock colour and weight d, and shows notAppliedSub beneath
        // it.
        LabeledValue(
            label = "真太阳时",
            value = card.trueSolarTime,
            subtitle = card.notAppliedSub,
            valueColor = PaipanColors.relBlock,
            valueWeight = FontWeight.Medium,
        )
    }
}
