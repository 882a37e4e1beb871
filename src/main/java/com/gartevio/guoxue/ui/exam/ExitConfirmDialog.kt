/*
 * Draws a button for the exit dialog. Its click runs ShopHideAction(1, showExitConfirm, nav), and
 * its content is ExamDialogLambdas.lambda_3.
 */
package com.gartevio.guoxue.ui.exam

import com.gartevio.guoxue.shop.ShopHideAction
import com.gartevio.guoxue.ui.nav.NavActions

class ExitConfirmDialog(
    private val showExitConfirm: O.p0_2<Boolean>,
    private val nav: NavActions,
) : Function2<O.k_2, Int, Unit> {
    override fun invoke(`$composer`: O.k_2, `$changed`: Int) {
        if ((`$changed` and 3) == 2 && `$composer`.B()) {
            `$composer`.f()
        } else {
            `$composer`.J(1598642310)
            // Only nav is checked, so a new showExitConfirm alone does not replace the cached
            // action. The O.k_2.a_2.a marker forces a build on first use.
            val invalid = `$composer`.I(nav)
            var createdValue = `$composer`.h()
            if (invalid || createdValue === O.k_2.a_2.a) {
                createdValue = ShopHideAction(1, showExitConfirm, nav)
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
                ExamDialogLambdas.lambda_3,
                `$composer`,
                0x30000000,
                0x1FE,
            )
        }
    }
}
