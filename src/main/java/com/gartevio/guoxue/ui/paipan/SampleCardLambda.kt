/*
 * Fills a card with a "boundary example" hint and a divider, then one labeled row. The row shows
 * the captured TimeRangeChoice's label, value and note, colored with PaipanColors.relBlock.
 */
package com.gartevio.guoxue.ui.paipan

import androidx.compose.runtime.Composer
import kotlin.jvm.functions.Function3

class SampleCardLambda constructor(
    private val card: TimeRangeChoice,
) : Function3<v.t_2, Composer, Int, kotlin.Unit> {


    override fun invoke(
        ruleCard: v.t_2,
        composer: Composer,
        changed: Int,
    ) {
        // The card scope parameter is unused, so only the 0x01 and 0x10 flag bits decide skipping.
        if ((changed and 0x11) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            HintText("临界示例", false, composer, 6)
            DividerLine(0, composer)
            val label = card.getLabel()
            val value = card.getValue()
            val note = card.getNote()
            val color = PaipanColors.relBlock
            LabeledValue(label, value, note, false, null, null, false, color, true, composer, 113246208, 120)
        }
    }
}
