/*
 * Saves or removes a highlight for the selected range, then reloads the page's marks. The mark is
 * sent to the server first. When the save succeeds, the outcome picks the toast message, and in
 * the fixture case a locally stored pending list is toggled as well.
 */
package com.gartevio.guoxue.dianji

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import com.google.gson.reflect.TypeToken

internal suspend fun toggleHighlight(repo: DianjiRepository, type: MarkKind, bookId: Int,
                               seg: Segment, s: Selection, quote: String, source: String,
                               data: MutableState<DjPieceData?>, pieceId: MutableIntState,
                               sel: MutableState<Selection?>, toast: MutableState<String?>,
                               marks: MutableState<PageMarksData?>) {
    // A piece must be loaded, because data.value!! throws when it is null.
    val mark = MarkRecord(bookId = bookId, volumeId = data.value!!.piece.volumeId, pieceId = pieceId.intValue,
        segId = seg.segId, start = s.start, end = s.end, quote = quote, source = source)
    val result = repo.callWww(SaveMarkAction(repo, type, mark))
    // The selection is cleared whether or not the save succeeded.
    sel.value = null
    if (result.isSuccess) {
        var added = true
        // In this case, whether the mark was added is decided by the local pending list rather
        // than by the response.
        if (repo.isLastFromFixture) {
            // Toggle the mark in the locally pending list
            val current = MarkRecord(bookId = bookId, volumeId = data.value!!.piece.volumeId, pieceId = pieceId.intValue,
                segId = seg.segId, start = s.start, end = s.end, quote = quote, source = source)
            val storeKey = DianjiPendingMarks.markKey(type, current.bookId, current.pieceId)
            val typeToken = object : TypeToken<List<MarkRecord>>() {}
            val existing = DianjiPendingMarks.loadList(storeKey, typeToken)
            // A duplicate matches on quote, start and segment id only. End is not compared, so a
            // mark with the same start and a different end still counts as the same mark.
            val dup = existing.firstOrNull { m -> m.quote == current.quote && m.start == current.start && m.segId == current.segId }
            if (dup != null) {
                DianjiPendingMarks.saveList(storeKey, existing - dup)
                added = false
            } else {
                DianjiPendingMarks.saveList(storeKey, existing + MarkRecord.withWire(current, type.wire))
            }
        } else {
            // When the response carries no data, the mark counts as added.
            added = (result.data as MarkToggleData?)?.isMarked ?: true
        }
        toast.value = if (added) "\u5df2\u9ad8\u4eae" else "\u5df2\u53d6\u6d88\u9ad8\u4eae"
        // Reloads the marks only after success, so the page shows the toggled state.
        loadMarks(repo, bookId, pieceId, marks)
    } else {
        // When the save fails, the server's message is shown instead.
        toast.value = result.msg
    }
}
