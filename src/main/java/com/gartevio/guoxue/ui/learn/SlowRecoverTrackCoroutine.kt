/*
 * Sends a course error tracking event for the task, tagged with the last error, when the recovery
 * stage is still SLOW at call time.
 */
package com.gartevio.guoxue.ui.learn

import androidx.compose.runtime.MutableState
import com.gartevio.guoxue.track.Track
import com.gartevio.guoxue.ui.player.PlayerStage
import com.gartevio.guoxue.ui.player.PlayerStageHolder
import kotlinx.coroutines.CoroutineScope

/**
 * 慢恢复埋点协程:仍处于 SLOW 阶段则上报。
 */
internal suspend fun CoroutineScope.slowRecoverTrackCoroutine(
    recover: PlayerStageHolder,
    taskId: Int,
    lastErrorTag: MutableState<String>
) {
    val state = recover.stage
    // Any other stage sends nothing.
    if (state == PlayerStage.SLOW) {
        Track.trackCourseError(taskId, lastErrorTag.value)
    }
}
