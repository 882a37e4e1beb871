/*
 * Draws the confirm button of the exit dialog. Its click runs ExitConfirmAction(0,
 * showExitConfirm, nav), and its content is ExitDialogLambdas.lambda_1.
 */
package com.gartevio.guoxue.ui.exam

import com.gartevio.guoxue.ui.nav.NavActions

class ExitConfirmHost(
    private val showExitConfirm: O.p0_2<Boolean>,
    private val nav: NavActions,
) : Function2<O.k_2, Int, Unit> {
    override fun invoke(`$composer`: O.k_2, `$changed`: Int) {
        if ((`$changed` and 3) == 2 && `$composer`.B()) {
            `$composer`.f()
        } else {
            `$composer`.J(-1974471305)
            // Only nav decides whether the action is rebuilt. The showExitConfirm captured by the
            // first instance stays until nav is flagged or the slot holds the marker again.
            val invalid = `$composer`.I(nav)
            var createdValue = `$composer`.h()
            if (invalid || createdValue === O.k_2.a_2.a) {
                createdValue = ExitConfirmAction(0, showExitConfirm, nav)
                `$composer`.z(createdValue)
            }
            @Suppress("UNCHECKED_CAST")
            val onClick = createdValue as () -> Unit
            `$composer`.y()
            K.F_2.b(
                onClick,
                null,
                false,
                null,
                null,
                null,
                null,
                null,
                null,
                ExitDialogLambdas.lambda_1,
                `$composer`,
                0x30000000,
                0x1FE,
            )
        }
    }
}
