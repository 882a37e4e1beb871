/*
 * Gives a suspend entry point that calls loadHomework with its task id, screen state, answers map
 * and navigation actions. run must be called from a coroutine.
 */
package com.gartevio.guoxue.ui.exam

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateMap
import com.gartevio.guoxue.ui.nav.NavActions

class HomeworkRetrySubmitCoroutine(
    private val taskId: Int,
    private val uiState: MutableState<ExamScreenState>,
    private val answers: SnapshotStateMap<Int, String>,
    private val nav: NavActions,
) {
    suspend fun run() {
        loadHomework(taskId, uiState, answers, nav)
    }
}
