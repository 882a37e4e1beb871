/*
 * Deletes a book's offline copy, then clears the shared offline metadata and posts a toast for the
 * UI.
 */
package com.gartevio.guoxue.dianji

import androidx.compose.runtime.MutableState

suspend fun deleteOfflineSuspend(
    repo: DianjiRepository,
    bookId: Int,
    offMeta: MutableState<OfflineMeta?>,
    toast: MutableState<String?>,
) {
    repo.deleteOfflineBook(bookId)
    offMeta.value = null
    toast.value = "已删除离线"
}
