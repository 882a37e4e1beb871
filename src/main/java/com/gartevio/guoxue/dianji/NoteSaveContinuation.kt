/*
 * Saves a note built from the trimmed text and current tag set. When isLastFromFixture reports
 * true after a successful save, the note is also kept in the pending local list for its piece and
 * segment. Either way the saving flag is cleared and then onSaved or onClose runs.
 */
package com.gartevio.guoxue.dianji

import androidx.compose.runtime.MutableState
import com.google.gson.reflect.TypeToken

// 提交笔记；成功后按条件把笔记写入本地待同步列表，再回调保存成功或关闭
suspend fun noteSave(
    note: NoteRecord,
    repo: DianjiRepository,
    onSaved: () -> Unit,
    onClose: () -> Unit,
    text: MutableState<String>,
    tags: MutableState<Set<String>>,
    saving: MutableState<Boolean>
) {
    val saved = note.copy(content = text.value.trim(), tags = tags.value.toList())
    val res = repo.callWww { repo.api.saveNote(saved) }
    if (res.isSuccess) {
        if (repo.isLastFromFixture()) {
            val now = DianjiClock.now()
            var stamped = saved.copy(modified_time = now, create_time = now)
            val key = PendingDianjiStore.noteKey(stamped.piece_id, stamped.seg_id)
            val existing = PendingDianjiStore.loadList(
                PendingDianjiStore.noteKey(stamped.piece_id, stamped.seg_id),
                object : TypeToken<List<NoteRecord>>() {}
            )
            // 尚无 id 的新笔记用负的秒级时间戳作临时 id
            if (stamped.id == 0) {
                // Example: a clock reading of 1,234,567,890 ms gives id -1234567.
                stamped = stamped.copy(id = -(System.currentTimeMillis() / 1000L).toInt())
            }
            // Drops any stored note with the same id and appends this one, so saving again
            // replaces the entry instead of duplicating it.
            val markLocal = existing.filter { it.id != stamped.id } + stamped
            PendingDianjiStore.saveList(key, markLocal)
        }
    }
    // Cleared before either callback runs, on success and failure alike.
    saving.value = false
    if (res.isSuccess) {
        onSaved()
    } else {
        onClose()
    }
}
