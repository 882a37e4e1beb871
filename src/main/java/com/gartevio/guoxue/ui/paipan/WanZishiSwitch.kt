/*
 * Binds the wanZishi flag to a ToggleRow. The row shows the current value, and each toggle writes
 * the new value back into the same state.
 */
package com.gartevio.guoxue.ui.paipan

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState

class WanZishiSwitch(
    private val wanZishi: MutableState<Boolean>,
) : Function2<Composer?, Int, Unit> {

    override fun invoke(composer: Composer?, changed: Int) {
        val checked = wanZishi.value
        ToggleRow(
            checked = checked, onCheckedChange = { wanZishi.value = it },
            composer = composer,
            changed = 0b110000000000000,
        )
    }
}
