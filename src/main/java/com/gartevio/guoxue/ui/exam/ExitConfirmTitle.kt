/*
 * Draws a button rather than a title: its click runs NavStateResetter(11, showExitConfirm), and
 * its content is ExamDialogLambdas.lambda_4.
 */
package com.gartevio.guoxue.ui.exam

import com.gartevio.guoxue.NavStateResetter

class ExitConfirmTitle(private val showExitConfirm: O.p0_2<Boolean>) :
    Function2<O.k_2, Int, Unit> {
    override fun invoke(`$composer`: O.k_2, `$changed`: Int) {
        if ((`$changed` and 3) == 2 && `$composer`.B()) {
            `$composer`.f()
        } else {
            `$composer`.J(1598646971)
            var createdValue = `$composer`.h()
            // Nothing is compared before reuse, so the action created on the first call stays for
            // all later calls.
            if (createdValue === O.k_2.a_2.a) {
                createdValue = NavStateResetter(11, showExitConfirm)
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
                ExamDialogLambdas.lambda_4,
                `$composer`,
                0x30000006,
                0x1FE,
            )
        }
    }
}
