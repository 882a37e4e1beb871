/*
 * Deletes one offline book, then reloads the offline list from the local cache and sets a toast,
 * in that order.
 */
package com.gartevio.guoxue.dianji

import androidx.compose.runtime.MutableState

class OfflineDeleteAction(
    private val repo: DianjiRepository,
    private val m: OfflineMeta,
    private val list: MutableState<List<OfflineMeta>>,
    private val toast: MutableState<String>
) {
    suspend operator fun invoke() {
        repo.deleteOfflineBook(m.bookId); list.value = DianjiOfflineCache.listMetas(); toast.value = "已删除离线"
    }
}
