/*
 * Renders the dialog title as 确认 followed by label and a question mark; for example, label X gives
 * "确认X?".
 */
package com.gartevio.guoxue.ui.exam

import K.n2_2

class ConfirmTitle(private val label: String) : Function2<O.k_2, Int, Unit> {
    override fun invoke(`$composer`: O.k_2, `$changed`: Int) {
        // Skipped when the low two bits equal 2 and $composer.B() is true. Otherwise all text
        // settings except the string stay at 0, 0L or null.
        if ((`$changed` and 3) == 2 && `$composer`.B()) {
            `$composer`.f()
        } else {
            n2_2.b(
                "确认$label?",
                null,
                0L,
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
                0,
                0,
                0x1FFFE,
            )
        }
    }
}
