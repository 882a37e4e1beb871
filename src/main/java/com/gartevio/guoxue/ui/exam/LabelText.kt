/*
 * Renders label as text in ColorPalette.primary for a button content slot. The v.s0_2 receiver is
 * never used.
 */
package com.gartevio.guoxue.ui.exam

import K.n2_2
import com.gartevio.guoxue.ui.theme.ColorPalette

class LabelText(private val label: String) : Function3<v.s0_2, O.k_2, Int, Unit> {
    override fun invoke(`$this$TextButton`: v.s0_2, `$composer`: O.k_2, `$changed`: Int) {
        // Drawing is skipped only when $changed masked with 0x11 equals 16 and $composer.B() is
        // true; in every other case the text is emitted.
        if ((`$changed` and 0x11) == 16 && `$composer`.B()) {
            `$composer`.f()
        } else {
            val color = ColorPalette.primary
            n2_2.b(
                label,
                null,
                color,
                0L,
                null,
                null,
                null,
                0L,
                null,
                null,
                0L,
                0,
                false,
                0,
                0,
                null,
                null,
                `$composer`,
                0x180,
                0,
                0x1FFFA,
            )
        }
    }
}
