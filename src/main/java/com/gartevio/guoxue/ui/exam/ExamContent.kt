/*
 * Renders the homework form for an editing state. It passes the state's items, wordCount and
 * paperTitle, together with the shared answers map and the onChange callback, to HomeworkForm.
 */
package com.gartevio.guoxue.ui.exam

class ExamContent(
    private val uiState: HomeworkScreenState,
    private val answers: Y.s_2<Int, String>,
    private val onChange: Function2<Int, String, Unit>,
) : Function2<O.k_2, Int, Unit> {
    override fun invoke(`$composer`: O.k_2, `$changed`: Int) {
        if ((`$changed` and 3) == 2 && `$composer`.B()) {
            `$composer`.f()
        } else {
            // uiState must be HomeworkScreenState.Editing; otherwise the cast throws
            // ClassCastException before anything is drawn.
            val editing = uiState as HomeworkScreenState.Editing
            HomeworkScreenKt.HomeworkForm(
                editing.items,
                editing.wordCount,
                editing.paperTitle,
                answers,
                onChange,
                androidx.compose.foundation.layout.h_2.c(
                    androidx.compose.foundation.layout.h_2.f(
                        a0.h_2.a_2.a,
                        1.0f
                    ), 1.0f
                ),
                `$composer`,
                0x30000,
            )
        }
    }
}
