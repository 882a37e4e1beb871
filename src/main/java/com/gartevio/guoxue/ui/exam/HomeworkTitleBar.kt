/*
 * Shows the homework page header with the title from uiState and the fixed label 作业, using a
 * modifier built from a0.h_2.a_2.a with 1.0f passed twice.
 */
package com.gartevio.guoxue.ui.exam

class HomeworkTitleBar(private val uiState: HomeworkScreenState) :
    Function2<O.k_2, Int, Unit> {
    override fun invoke(`$composer`: O.k_2, `$changed`: Int) {
        if ((`$changed` and 3) == 2 && `$composer`.B()) {
            `$composer`.f()
        } else {
            ExamComposables.PageHeader(
                (uiState as HomeworkScreenState.Titled).title,
                "作业",
                false,
                null,
                androidx.compose.foundation.layout.h_2.c(
                    androidx.compose.foundation.layout.h_2.f(a0.h_2.a_2.a, 1.0f),
                    1.0f,
                ),
                `$composer`,
                0x6030,
                12,
            )
        }
    }
}
