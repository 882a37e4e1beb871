/*
 * Fetches one piece of a book by book id and piece id.
 */
package com.gartevio.guoxue.dianji

suspend fun pieceLoadSuspend(repo: DianjiRepository, bookId: Int, id: Int) =
    repo.api.getPiece(bookId, id)
