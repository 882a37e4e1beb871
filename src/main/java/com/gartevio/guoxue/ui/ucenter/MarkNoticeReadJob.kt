/*
 * Marks a notice read on the server, and updates local state only if the call succeeds.
 */
package com.gartevio.guoxue.ui.ucenter

import com.gartevio.guoxue.data.ApiRepo
import com.gartevio.guoxue.data.Notice
import androidx.compose.runtime.MutableState

suspend fun MarkNoticeReadJob(
    item: Notice,
    notices: MutableState<List<Notice>>,
) {
    val res = ApiRepo.safeCall { ApiRepo.api.markNoticeRead(item.id, null) }
    if (res.isSuccess) {
        // Builds a new list so the state sees a change, and flags every entry whose id matches.
        notices.value = notices.value.map {
            if (it.id == item.id) it.copy(isRead = 1) else it
        }
    }
}
