/*
 * Saves the note text through DaliurenRecordRepository. On success it clears the editor state and
 * reloads the record's notes into the shared list; on failure it shows a toast.
 */
package com.gartevio.guoxue.ui.paipan

import android.widget.Toast
import androidx.compose.runtime.MutableState
import com.gartevio.guoxue.data.DaliurenRecordRepository
import com.gartevio.guoxue.data.DlrRecordNotes
import com.gartevio.guoxue.data.RecordNote

suspend fun submitNotes(
    text: String, recordId: Int, editingId: MutableState<Int?>,
    submitting: MutableState<Boolean>, input: MutableState<String>,
    notes: MutableState<List<RecordNote>>, ctx: android.content.Context
) {
    // A new note is attached to the record; an existing one is updated by its id.
    val resp = if (editingId.value == null) {
        DaliurenRecordRepository.saveNote(rid = recordId, text = text)
    } else {
        DaliurenRecordRepository.saveNote(cid = editingId.value, text = text)
    }
    // Cleared as soon as the save returns, whether it succeeded or failed.
    submitting.value = false
    if (resp.isSuccess) {
        input.value = ""; editingId.value = null
        val r2 = DaliurenRecordRepository.fetchNotes(recordId)
        // A failed reload keeps the old list, and a null payload or null list becomes an empty
        // list.
        if (r2.isSuccess) notes.value = (r2.content as DlrRecordNotes?)?.list ?: emptyList()
    } else {
        // If the server message is empty, a fixed fallback message is shown instead.
        Toast.makeText(ctx, resp.message.ifEmpty { "操作失败,请稍后重试" }, Toast.LENGTH_SHORT).show()
    }
}
