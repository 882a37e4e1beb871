/*
 * Reloads the room on a fixed interval while the wait phase is Generating (every 30 s) or
 * Interrupted (every 10 s), and stamps the current time in seconds into waitNowSec after each
 * attempt. Any other phase returns at once without polling.
 */
package com.gartevio.guoxue.ui.live

import androidx.compose.runtime.MutableState
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import com.gartevio.guoxue.data.LiveOpenRoom
import com.gartevio.guoxue.data.LiveRepo
import com.gartevio.guoxue.data.openRoom
import kotlinx.coroutines.delay

class WaitPhasePollTask(
    private val waitPhase: WaitPhase,
    private val lifecycleOwner: LifecycleOwner,
    private val videoId: Int,
    private val room: MutableState<LiveOpenRoom?>,
    private val waitNowSec: MutableState<Long>
) {
    suspend operator fun invoke() {
        val intervalMs = when (waitPhase) {
            WaitPhase.Generating -> 30_000L
            WaitPhase.Interrupted -> 10_000L
            else -> return
        }
        // The loop runs only while the lifecycle is at least RESUMED. It is cancelled on pause and
        // restarts with a fresh delay on resume, and this call suspends until the lifecycle is
        // destroyed.
        lifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
            while (true) {
                delay(intervalMs)
                LiveRepo.safeCall { openRoom(videoId) }
                    .takeIf { it.isSuccess }
                    ?.data
                    ?.let { room.value = it }
                // This runs even when the fetch fails, so observers still see a new time every
                // cycle.
                waitNowSec.value = System.currentTimeMillis() / 1000L
            }
        }
    }
}
