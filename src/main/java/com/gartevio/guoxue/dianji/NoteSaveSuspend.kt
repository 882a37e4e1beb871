/*
 * Saves a note through the API, passing its fields separately and its tags comma-joined.
 */
package com.gartevio.guoxue.dianji

suspend fun noteSaveSuspend(repo: DianjiRepository, n: NoteRecord) = repo.api.saveNote(
    n.pieceId,
    n.bookId,
    n.segIndex,
    n.start,
    n.segId,
    n.end,
    n.pageNo,
    n.pieceTitle,
    n.note,
    n.tags.joinToString(","),
    n.color,
)
