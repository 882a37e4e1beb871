/*
 * Downloads a book for offline use at its current version and reports the outcome through shared
 * states.
 */
package com.gartevio.guoxue.dianji

import androidx.compose.runtime.MutableState

suspend fun downloadSuspend(
    repo: DianjiRepository,
    bookId: Int,
    book: MutableState<BookData>,
    offMeta: MutableState<OfflineMeta?>,
    toast: MutableState<String?>,
    downloading: MutableState<Boolean>,
) {
    val result = repo.downloadForOffline(bookId, book.value.title)
    if (result.isSuccess) {
        offMeta.value = result.data
    }
    // A failure with code 401 gets a login prompt; every other case shows result.msg.
    toast.value = if (result.isSuccess) result.msg else if (result.code == 401) "请先登录再下载离线" else result.msg
    // Reset whatever the result, so the UI always leaves its downloading state.
    downloading.value = false
}
