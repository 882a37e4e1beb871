/*
 * Fills a card with a "boundary example" hint and a divider, then one labeled row. The row shows
 * the captured TimeRangeChoice's label, value and note, colored with PaipanColors.relBlock.
 */
package com.gartevio.guoxue.ui.paipan

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable

@Composable
fun ColumnScope.SampleCardLambda(card: HourChoice.TimeRangeChoice) {
    HintText("临界示例", false)
    DividerLine()
    LabeledValue(card.label, card.value, card.note, valueColor = PaipanColors.relBlock, valueAppFont = true)
}
