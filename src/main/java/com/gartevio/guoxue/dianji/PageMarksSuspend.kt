/*
 * Fetches the marks for a book and piece id through the API, and reloads them into the reader's state.
 */
package com.gartevio.guoxue.dianji

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState

suspend fun pageMarksSuspend(repo: DianjiRepository, bookId: Int, pieceId: Int) =
    repo.api.getMarksByPage(bookId, pieceId)

/** 重新取当前篇的本页标记;取不到时为空。 */
suspend fun loadMarks(repo: DianjiRepository, bookId: Int, pieceId: MutableIntState, marks: MutableState<PageMarksData?>) {
    marks.value = repo.loadMarks(bookId, pieceId.intValue).data ?: DjPageMarksData()
}
