/*
 * Draws a button for the submit dialog. Its click runs SetStateAction(5, showSubmitConfirm), and
 * its content is ExamDialogLambdas.lambda_1.
 */
package com.gartevio.guoxue.ui.exam

import com.gartevio.guoxue.dianji.SetStateAction

class SubmitConfirmDialog(
    private val showSubmitConfirm: O.p0_2<Boolean>,
) : Function2<O.k_2, Int, Unit> {
    override fun invoke(`$composer`: O.k_2, `$changed`: Int) {
        if ((`$changed` and 3) == 2 && `$composer`.B()) {
            `$composer`.f()
        } else {
            `$composer`.J(1598631613)
            var createdValue = `$composer`.h()
            // No input is compared here, so the action is built once and reused while the slot
            // keeps it, even if a different showSubmitConfirm arrives later.
            if (createdValue === O.k_2.a_2.a) {
                createdValue = SetStateAction(5, showSubmitConfirm)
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
                ExamDialogLambdas.lambda_1,
                `$composer`,
                0x30000006,
                0x1FE,
            )
        }
    }
}
