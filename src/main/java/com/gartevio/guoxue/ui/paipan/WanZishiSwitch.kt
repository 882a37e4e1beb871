/*
 * Binds the wanZishi flag to a ToggleRow. The row shows the current value, and each toggle writes
 * the new value back into the same state.
 */
package com.gartevio.guoxue.ui.paipan

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

@Composable
fun WanZishiSwitch(
    wanZishi: MutableState<Boolean>,
) {
    val checked = wanZishi.value
    ToggleRow(
        checked = checked, onToggle = { wanZishi.value = it },
    )
}
