/*
 * Fetches the marks for a book and piece id through the API.
 */
package com.gartevio.guoxue.dianji

suspend fun pageMarksSuspend(repo: DianjiRepository, bookId: Int, pieceId: Int) =
    repo.api.getMarksByPage(bookId, pieceId)
