/*
 * Deletes a note through NoteRepository. On success it clears the pending delete, drops the
 * selection if it was this note, reloads the list and picks a default note. On failure it shows a
 * short toast with the result's msg, or a fixed fallback when msg is blank.
 */
package com.gartevio.guoxue.ui.ucenter

import android.content.Context
import android.widget.Toast
import com.gartevio.guoxue.data.NoteDeleteCoroutine
import com.gartevio.guoxue.data.NoteItem
import com.gartevio.guoxue.data.NoteRepository
import com.gartevio.guoxue.ui.nav.LayoutMode
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive

suspend fun CoroutineScope.performDelete(
    note: NoteItem,
    ctx: Context,
    deleting: MutableState<NoteItem?>,
    selectedId: MutableState<Int?>,
    layoutMode: LayoutMode,
    notes: MutableState<List<NoteItem>>
) {
    val r = NoteRepository.execute(
        NoteDeleteCoroutine(note.id, null)
    )
    if (r.isSuccess) {
        deleting.value = null
        // A selection on a different note is kept.
        if (selectedId.value == note.id) selectedId.value = null
        reload(layoutMode, notes, selectedId)
        selectDefaultNote(layoutMode, selectedId, notes, isActive)
    } else {
        val msg = r.msg
        Toast.makeText(
            ctx,
            if (msg.isBlank()) "删除失败" else msg,
            Toast.LENGTH_SHORT
        ).show()
    }
}
