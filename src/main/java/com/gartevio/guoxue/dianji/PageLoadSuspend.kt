/*
 * Fetches one page of a book by book id and page number.
 */
package com.gartevio.guoxue.dianji

suspend fun pageLoadSuspend(repo: DianjiRepository, bookId: Int, pageNo: Int) = repo.api.getPage(bookId, pageNo)
