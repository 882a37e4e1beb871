/*
 * Loads a room by task id and stores it in a Compose state. It also stamps the time the load
 * finished in a second state.
 */
package com.gartevio.guoxue.ui.live

import androidx.compose.runtime.MutableState
import com.gartevio.guoxue.data.LiveRepo
import com.gartevio.guoxue.data.LiveRoom

suspend fun fetchRoomCoroutine(
    taskId: Int,
    room: MutableState<LiveRoom?>,
    waitNowSec: MutableState<Long>,
) {
    val rs = LiveRepo.safeCall { LiveRepo.fetchRoom(taskId) }
    // A failed call or a success with null data leaves the room as it was.
    val r  = rs.takeIf { it.isSuccess }?.data
    if (r != null) room.value = r
    // Set whether or not the load worked, so waiters see a fresh time. Integer division drops the
    // milliseconds, so 12,345 ms gives 12 s.
    waitNowSec.value = System.currentTimeMillis() / 1000
}
