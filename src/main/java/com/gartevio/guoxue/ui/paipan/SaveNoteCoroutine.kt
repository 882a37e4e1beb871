/*
 * Saves the four note fields for the selected hepan record and reports the outcome with a toast,
 * calling onSaved only when the save is accepted.
 */
package com.gartevio.guoxue.ui.paipan

import android.content.Context
import androidx.compose.runtime.MutableState
import com.gartevio.guoxue.data.BaziRepo

/**
 * Saves the hepan note fields; toasts the outcome and calls onSaved
 * when the server accepts the note.
 */
internal suspend fun SaveNoteCoroutine(
    onSaved: () -> Unit,
    recordId: MutableState<Int?>,
    noteTitle: MutableState<String>,
    noteA: MutableState<String>,
    noteB: MutableState<String>,
    noteSum: MutableState<String>,
    context: Context,
) {
    // Any exception, including one from resolving the record id, becomes null and is handled as a
    // failure.
    val r = runCatching {
        val rId = BaziHepanHelper.recordIdOf(recordId)
        BaziRepo.hepanNoteSave(
            rId, noteTitle.value,
            noteA.value, noteB.value, noteSum.value,
        )
    }.getOrNull()
    // Only a response code of 1 counts as saved. A null response or any other code falls through
    // to the error toast, which uses the server message if it is non-empty and the default text
    // otherwise.
    if (r != null && r.code == 1) {
        BaziHepanHelper.showToast(context, "笔记已保存")
        onSaved()
    } else {
        val msg = r?.msg?.takeIf { it.isNotEmpty() }
            ?: "笔记没存上,再试一次"
        BaziHepanHelper.showToast(context, msg)
    }
}
