/*
 * Gives a suspend entry point that calls reloadHomework with the task id, screen state, answers
 * map and navigation actions it was built with. run must be called from a coroutine.
 */
package com.gartevio.guoxue.ui.exam

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateMap
import com.gartevio.guoxue.ui.nav.NavActions

class HomeworkLoadCoroutine(
    private val taskId: Int,
    private val uiState: MutableState<ExamScreenState>,
    private val answers: SnapshotStateMap<Int, String>,
    private val nav: NavActions,
) {
    suspend fun run() {
        reloadHomework(taskId, uiState, answers, nav)
    }
}
