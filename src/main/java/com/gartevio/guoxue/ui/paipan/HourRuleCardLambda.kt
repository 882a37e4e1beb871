/*
 * Builds the content of a settings card with one switch for the early/late Zi hour rule, which
 * applies only to births from 23:00 to 23:59. The switch shows wanState's current value, and its
 * toggle callback is a ValueSetter2 built over that same state.
 */
package com.gartevio.guoxue.ui.paipan

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import com.gartevio.guoxue.dianji.ValueSetter2
import kotlin.jvm.functions.Function3

class HourRuleCardLambda constructor(
    private val wanState: MutableState<Boolean>,
) : Function3<v.t_2, Composer, Int, kotlin.Unit> {


    override fun invoke(
        ruleCard: v.t_2,
        composer: Composer,
        changed: Int,
    ) {
        if ((changed and 0x11) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // Read on every recomposition, outside the remembered group, so the switch always
            // reflects the latest state.
            val booleanValue = wanState.value
            // The toggle callback is remembered across recompositions
            composer.startReplaceGroup(-521640957)
            // Composer.Empty appears only on first composition; later passes reuse the same
            // ValueSetter2, so the callback keeps one identity.
            var remembered = composer.rememberedValue()
            if (remembered === Composer.Empty) {
                remembered = ValueSetter2(12, wanState)
                composer.updateRememberedValue(remembered)
            }
            val callback = remembered as (Boolean) -> kotlin.Unit
            composer.endReplaceGroup()
            SettingItem(
                24966,
                8,
                composer,
                callback,
                "早晚子时",
                "仅作用于 23:00–23:59 出生",
                null,
                booleanValue
            )
        }
    }
}
