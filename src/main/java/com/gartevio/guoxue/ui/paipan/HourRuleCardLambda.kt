/*
 * Builds the content of a settings card with one switch for the early/late Zi hour rule, which
 * applies only to births from 23:00 to 23:59. The switch shows wanState's current value, and its
 * toggle callback sets that same state and saves the preference.
 */
package com.gartevio.guoxue.ui.paipan

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import com.gartevio.guoxue.data.BaziPrefs
import com.gartevio.guoxue.data.LegacyRuleKeys

@Composable
fun ColumnScope.HourRuleCardLambda(wanState: MutableState<Boolean>) {
    // Read on every recomposition, outside the remembered callback, so the switch always reflects
    // the latest state.
    val booleanValue = wanState.value
    // The toggle callback is remembered across recompositions, so it keeps one identity.
    val callback: (Boolean) -> Unit = remember {
        { value ->
            wanState.value = value
            BaziPrefs.putPrefBoolean(LegacyRuleKeys.toDomainKey("zwzs")!!, value)
        }
    }
    SwitchRow(
        title = "早晚子时",
        checked = booleanValue,
        subtitle = "仅作用于 23:00–23:59 出生",
        onToggle = callback,
    )
}
