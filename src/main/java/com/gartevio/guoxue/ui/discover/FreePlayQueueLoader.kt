/*
 * Fills the free-play queue with one page of up to 30 videos from the current video's category,
 * leaving out the current video.
 */
package com.gartevio.guoxue.ui.discover

import androidx.compose.runtime.MutableState
import com.gartevio.guoxue.data.OpenVideoRepo
import com.gartevio.guoxue.data.OvVideoDetail
import com.gartevio.guoxue.data.OvVideoItem

internal object  FreePlayQueueLoader {
    suspend operator fun invoke(detail: OvVideoDetail?, queuePool: MutableState<List<OvVideoItem>>) {
        val d = detail
        // With no detail the queue becomes an empty list.
        if (d == null) {
            queuePool.value = emptyList()
            return
        }
        // Missing data or a missing list gives an empty queue; for ids 5, 7, 9 with current id 7,
        // the queue becomes 5, 9.
        val list = OpenVideoRepo.load(d.cateId, perPage = 30).data?.list ?: emptyList()
        // Leave the video currently playing out of the queue
        queuePool.value = list.filter { it.id != d.id }
    }
}
