/*
 * Gives a suspend entry point that passes its task id, screen state, answers map and navigation
 * actions to loadHomework. run must be called from a coroutine; as a
 * suspend block it is what ExamLaunchTask / ExamSecondaryLaunchTask launch.
 */
package com.gartevio.guoxue.ui.exam

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateMap
import com.gartevio.guoxue.ui.nav.NavActions
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

class HomeworkSubmitCoroutine(
    private val taskId: Int,
    private val uiState: MutableState<ExamScreenState>,
    // The Java launch tasks hand the coroutine's completion here as null; it is not kept.
    completion: Continuation<*>?,
    private val answers: SnapshotStateMap<Int, String>,
    private val nav: NavActions,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = run()

    suspend fun run() {
        loadHomework(taskId, uiState, answers, nav)
    }
}
