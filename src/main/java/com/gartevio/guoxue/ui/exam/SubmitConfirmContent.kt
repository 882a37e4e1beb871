/*
 * Draws the submit-confirm button. Its click runs a SubmitAction built from the dialog flag,
 * uiState, the coroutine scope, the submitting flag, answers, taskId, context and nav, and its
 * content is LabelText(label). The action is cached and rebuilt only when one of six captured
 * values is flagged.
 */
package com.gartevio.guoxue.ui.exam

import android.content.Context
import com.gartevio.guoxue.dianji.SubmitAction
import com.gartevio.guoxue.ui.nav.NavActions
import kotlinx.coroutines.CoroutineScope

class SubmitConfirmContent(
    private val uiState: O.p0_2<ExamScreenState>,
    private val scope: CoroutineScope,
    private val answers: Y.s_2<Int, Any?>,
    private val taskId: Int,
    private val context: Context,
    private val nav: NavActions,
    private val showSubmitConfirm: O.p0_2<Boolean>,
    private val submitting: O.p0_2<Boolean>,
    private val label: String,
) : Function2<O.k_2, Int, Unit> {
    override fun invoke(`$composer`: O.k_2, `$changed`: Int) {
        if ((`$changed` and 3) == 2 && `$composer`.B()) {
            `$composer`.f()
        } else {
            `$composer`.J(1598623446)
            // uiState, scope, answers, taskId, context and nav are checked. showSubmitConfirm and
            // submitting are not, so changing only those keeps the earlier action with its old
            // references.
            val invalid =
                `$composer`.I(uiState) or `$composer`.m(scope) or `$composer`.I(answers) or
                    `$composer`.j(taskId) or `$composer`.m(context) or `$composer`.I(nav)
            var createdValue = `$composer`.h()
            if (invalid || createdValue === O.k_2.a_2.a) {
                createdValue = SubmitAction(
                    showSubmitConfirm, uiState, scope, submitting, answers,
                    taskId, context, nav,
                )
                `$composer`.z(createdValue)
            }
            @Suppress("UNCHECKED_CAST")
            val onClick = createdValue as () -> Unit
            `$composer`.y()
            // LabelText(label) is wrapped with the key 1148734011 and $composer before being
            // passed as content, so a new label is read on each call.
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
                W.b_2.b(1148734011, LabelText(label), `$composer`),
                `$composer`,
                0x30000000,
                0x1FE,
            )
        }
    }
}
