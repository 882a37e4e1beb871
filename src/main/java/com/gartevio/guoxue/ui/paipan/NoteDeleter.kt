/*
 * Deletes a note remotely, then removes it from local state on success or shows a short toast on
 * failure.
 */
package com.gartevio.guoxue.ui.paipan

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.MutableState
import com.gartevio.guoxue.data.DaliurenRecordClient
import com.gartevio.guoxue.data.RecordNote

internal suspend fun NoteDeleter(
    nid: Int,
    notes: MutableState<List<RecordNote>>,
    ctx: Context,
) {
    val resp = DaliurenRecordClient.noteDelete(nid)
    if (resp.isSuccess) {
        // A new filtered list is assigned so observers of the state see the change.
        notes.value = notes.value.filterNot { it.id == nid }
        return
    }
    // Only an empty message falls back to the default text.
    val reason = resp.message.ifEmpty { "删除失败,请稍后重试" }
    Toast.makeText(ctx, reason, Toast.LENGTH_SHORT).show()
}
