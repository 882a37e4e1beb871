/*
 * Defers fetching a book's offline pieces for the given since value until it is invoked.
 */
package com.gartevio.guoxue.dianji

class DownloadOfflineRLambda(
    private val repo: DianjiRepository,
    private val bookId: Int,
    private val since: String,
) {
    suspend operator fun invoke() = repo.api.getOfflinePieces(bookId, since)
}
