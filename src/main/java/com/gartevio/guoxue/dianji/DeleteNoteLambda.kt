/*
 * Deletes one note through the repository. Only on success is that note id dropped from the
 * pending notes stored under this book and current piece. A toast is always set, and the page
 * marks are always reloaded.
 */
package com.gartevio.guoxue.dianji

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import com.google.gson.reflect.TypeToken

/** 删单条批注；成功后从本地待同步批注中按 id 移除，最后重载本页标记。 */
suspend fun deleteNote(
    repo: DianjiRepository,
    id: Int,
    bookId: Int,
    pieceId: MutableIntState,
    toast: MutableState<String?>,
    marks: MutableState<PageMarksData?>,
): Unit {
    val r = repo.callWww { repo.deleteNote(id) }
    if (r.isSuccess) {
        val list = DianjiPendingMarks.loadList(DianjiPendingMarks.noteKey(bookId, pieceId.intValue), object : TypeToken<List<NoteRecord>>() {})
            .filter { it.noteId != id }
        DianjiPendingMarks.saveList(DianjiPendingMarks.noteKey(bookId, pieceId.intValue), list)
    }
    // On failure, the message carried by the result is shown instead.
    toast.value = if (r.isSuccess) "已删除批注" else r.msg
    loadMarks(repo, bookId, pieceId, marks)
}
