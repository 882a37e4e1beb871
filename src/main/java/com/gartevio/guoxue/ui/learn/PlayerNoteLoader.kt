/*
 * Raises the loading flag, suspends while loadNotes fills notes for the plan, then lowers it, so
 * the UI can show progress meanwhile.
 */
package com.gartevio.guoxue.ui.learn

import androidx.compose.runtime.MutableState
import com.gartevio.guoxue.data.NoteItem
import kotlinx.coroutines.CoroutineScope

private suspend fun CoroutineScope.loadPlayerNotes(
    planId: Int,
    loading: MutableState<Boolean>,
    notes: MutableState<List<NoteItem>>,
) {
    loading.value = true
    reloadNotes(planId, notes); loading.value = false
}
