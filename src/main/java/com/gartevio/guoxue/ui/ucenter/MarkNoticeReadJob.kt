/*
 * Marks a notice read on the server, and updates local state only if the call succeeds.
 */
package com.gartevio.guoxue.ui.ucenter

import com.gartevio.guoxue.data.ApiRepo
import com.gartevio.guoxue.data.Notice
import androidx.compose.runtime.MutableState

private suspend fun MarkNoticeReadJob(
    item: Notice,
    notices: MutableState<List<Notice>>,
) {
    val res = ApiRepo.safeCall { it.markNoticeRead(item.id) }
    if (res.isSuccess) {
        // Builds a new list so the state sees a change, and flags every entry whose id matches.
        notices.value = notices.value.map {
            if (it.id == item.id) it.copy(read = true) else it
        }
    }
}
