/*
 * Submits an "ended" record for the task and then calls onCompleted. VideoPlayerListener launches
 * it when a non-trial video reaches STATE_ENDED.
 */
package com.gartevio.guoxue.ui.learn

import androidx.media3.exoplayer.ExoPlayer
import com.gartevio.guoxue.data.CatalogRepo
import kotlinx.coroutines.CoroutineScope

/** 完播上报：提交 ended 记录后回调完成。 */
internal class EndedReportCoroutine(
    private val taskId: Int,
    private val exo: ExoPlayer,
    private val onCompleted: () -> Unit,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Integer division floors the position to whole seconds, so 125900 ms is sent as 125.
        CatalogRepo.submitRecord(taskId, "ended", exo.currentPosition / 1000, 0)
        onCompleted()
    }
}
