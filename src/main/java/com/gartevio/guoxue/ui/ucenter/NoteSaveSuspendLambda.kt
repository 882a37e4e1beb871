/*
 * Saves a note through NoteRepository, then on success closes the editor and reloads the list, or
 * on failure shows a toast.
 */
package com.gartevio.guoxue.ui.ucenter

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.MutableState
import com.gartevio.guoxue.data.NoteItem
import com.gartevio.guoxue.data.NoteRepository
import com.gartevio.guoxue.ui.nav.LayoutMode

suspend fun saveNote(
    note: NoteItem,
    content: String,
    context: Context,
    editing: MutableState<NoteItem?>,
    layoutMode: LayoutMode,
    notes: MutableState<List<NoteItem>>,
    selectedId: MutableState<Int?>,
) {
    // 非正数的编号按未设置处理
    val id = note.id.takeIf { it > 0 }
    val courseId = note.courseId.takeIf { it > 0 }
    val lessonId = note.lessonId.takeIf { it > 0 }
    val res = NoteRepository.save(id, courseId, lessonId, content)
    if (res.isSuccess) {
        // Clearing editing closes the editor before loadNotes refreshes notes and selectedId.
        editing.value = null
        loadNotes(layoutMode, notes, selectedId)
    } else {
        // Falls back to a generic failure text when the result message is blank.
        Toast.makeText(context, if (res.msg.isBlank()) "保存失败" else res.msg, Toast.LENGTH_SHORT).show()
    }
}
