/*
 * Saving marks here only reloads the page's marks through loadMarks; nothing else is written.
 */
package com.gartevio.guoxue.dianji

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState

private suspend fun saveMarks(repo: DianjiRepository, bookId: Int,
                             pieceId: MutableIntState, marks: MutableState<PageMarksData?>) {
    loadMarks(repo, bookId, pieceId, marks)
}
