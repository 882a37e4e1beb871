/*
 * Keeps a shared room state fresh while a broadcast is live or scheduled. It loops until its
 * coroutine is cancelled, each time computing a wait from the start time, sleeping, and then
 * reloading the room.
 */
package com.gartevio.guoxue.ui.live

import androidx.compose.runtime.MutableState
import com.gartevio.guoxue.data.LiveOpenRoom
import com.gartevio.guoxue.data.LiveRepo
import com.gartevio.guoxue.data.openRoom
import kotlinx.coroutines.delay

class RoomStatusPollTask(
    private val videoId: Int,
    private val room: MutableState<LiveOpenRoom?>
) {
    suspend operator fun invoke() {
        val status = room.value?.liveStatus
        // The status is read once here, so later changes in room neither stop the loop nor change
        // the fast-poll rule.
        if (status != "living" && status != "not_started") return
        while (true) {
            val startSec = room.value?.liveStartTime ?: 0L
            // diff is the time in milliseconds until the start; a missing start counts as 0, which
            // makes diff negative. Example: a start 4 s ahead gives diff 4000, which is within
            // 10000, so the loop sleeps 4000.
            val diff = startSec * 1000L - System.currentTimeMillis()
            // Poll faster during the first 30 minutes after a scheduled start that has not begun yet
            val maxInterval =
                if (status == "not_started" && diff <= 0L && diff > -1_800_000L) 5_000L else 10_000L
            // Wake up right at the start time when it falls within the next interval
            val interval = if (diff in 1L..maxInterval) diff else maxInterval
            delay(interval)
            // Failed or empty responses are dropped and the previous room stays.
            LiveRepo.safeCall { openRoom(videoId) }
                .takeIf { it.isSuccess }
                ?.data
                ?.let { room.value = it }
        }
    }
}
