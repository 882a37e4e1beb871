/*
 * Dispatches two-argument callbacks by kind, with target cast to what each kind needs: an answer
 * map, a live room, an edge-back state or a coroutine scope. Kinds 0 to 2 return Unit. The last
 * kind returns a handler that wraps the job it launches.
 */
package com.gartevio.guoxue.ui.exam

import com.gartevio.guoxue.data.LiveOpenRoom
import com.gartevio.guoxue.track.Track
import com.gartevio.guoxue.ui.nav.EdgeBackState
import com.gartevio.guoxue.ui.player.PlayerCancelHandler
import com.gartevio.guoxue.ui.player.RecoverDelayAction
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ExamActionHandler(
    val kind: Int,
    val target: Any
) : (Any?, Any?) -> Any {
    override fun invoke(p1: Any?, p2: Any?): Any {
        return when (kind) {
            0 -> {
                val idx = p1 as Int
                val text = p2 as String
                (target as MutableMap<Int, String>)[idx] = text
                Unit
            }
            1 -> {
                val code = p1 as String
                val success = p2 as Boolean
                // Only failed entries are tracked, and the code is tagged: for example, "500"
                // becomes "stream:500".
                if (!success) {
                    Track.trackLiveEnterFail((target as LiveOpenRoom).id, "stream:$code")
                }
                Unit
            }
            2 -> {
                val locked = p1 as Boolean
                val x = p2 as Float
                val state = target as EdgeBackState
                // The first argument sets fromLeft and the second sets touchY.
                state.fromLeft = locked
                state.touchY = x
                Unit
            }
            else -> {
                val delayMs = p1 as Long
                val body = p2 as () -> Unit
                // Launches RecoverDelayAction with the delay and body, then wraps the Job so the
                // caller keeps a handle to it.
                val job = (target as CoroutineScope).launch { RecoverDelayAction(delayMs, body) }
                PlayerCancelHandler(job)
            }
        }
    }
}
