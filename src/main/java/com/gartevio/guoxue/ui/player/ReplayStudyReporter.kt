/*
 * Loops until its coroutine is cancelled, waiting HEARTBEAT_SEC before each check, so the first
 * report comes 15 s after start.
 */
package com.gartevio.guoxue.ui.player

import androidx.media3.exoplayer.ExoPlayer
import com.gartevio.guoxue.data.CatalogRepo
import com.gartevio.guoxue.net.AuthStore
import kotlinx.coroutines.delay

/**
 * 回放计时模式独立上报循环:每 HEARTBEAT_SEC 秒一次,播放中则记录播放位置,
 * 已登录时上报 "heartbeat"。
 */
suspend fun ReplayStudyReporter(
    enabled: Boolean,
    exo: ExoPlayer,
    meter: PlaybackStopwatch,
    lastFlushed: LongArray,
    taskId: Int
) {
    if (!enabled) return
    while (true) {
        delay(HEARTBEAT_SEC * 1000L)
        val shouldHeartbeat = exo.isPlaying
        // When isPlaying is false, the tick is skipped and lastFlushed keeps its value.
        if (shouldHeartbeat) {
            val posSec = exo.currentPosition / 1000
            // 取走计时增量,用于本次上报
            val elapsedSec = meter.consumeElapsedSeconds()
            lastFlushed[0] = posSec
            // Each report claims the amount consumed from the stopwatch.
            if (AuthStore.isLoggedIn()) {
                CatalogRepo.submitRecord(taskId, "heartbeat", posSec, elapsedSec)
            }
        }
    }
}
