/*
 * Keeps roomState current by refetching the room for taskId in a suspending loop.
 */
package com.gartevio.guoxue.ui.live

import androidx.compose.runtime.MutableState
import com.gartevio.guoxue.data.LiveRepo
import com.gartevio.guoxue.data.LiveRoom
import kotlinx.coroutines.delay

// Refreshes the room every 8 seconds, but only when it was living or not yet
// started at the time polling began.
class RoomStatusPoller(
    private val taskId: Int,
    private val roomState: MutableState<LiveRoom>,
) {
    suspend fun run() {
        val status = roomState.value.status
        // Status is read once, so a later change to another status does not stop the loop.
        if (status != "living" && status != "not_started") return
        while (true) {
            // Waiting comes first, so the first refresh lands 8 seconds after start. A failed or
            // empty fetch leaves roomState unchanged.
            delay(8000L)
            (LiveRepo.safeCall { LiveRepo.api.getRoom(taskId) }.let { r ->
                if (r.isSuccess) r.data as LiveRoom? else null
            })?.let { nd -> roomState.value = nd }
        }
    }
}
