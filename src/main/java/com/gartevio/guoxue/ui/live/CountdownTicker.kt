/*
 * Suspends forever, recomputing cd through stateAt from startTime and the current time in whole
 * epoch seconds. The first refresh comes one second after start, and only cancellation ends the
 * loop.
 */
package com.gartevio.guoxue.ui.live

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

/** 开播倒计时：每秒按当前时间刷新 cd。 */
class CountdownTicker(
    private val startTime: Long,
    private val cd: MutableState<CountdownState>,
) {
    suspend fun tick() {
        delay(1000)
        do {
            val next = stateAt(startTime, System.currentTimeMillis() / 1000)
            if (next != cd.value) cd.value = next
            delay(1000)
        } while (true)
    }
}
