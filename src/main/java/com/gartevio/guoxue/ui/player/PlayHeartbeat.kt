/*
 * Called with the player on each tick. It flushes progress only when enabled and hasDuration()
 * hold, and only if the stopwatch grew or the k0()/1000 value changed since the last flush.
 * lastFlushed is a one-slot array shared with the caller.
 */
package com.gartevio.guoxue.ui.player

import androidx.compose.runtime.MutableState
import androidx.media3.exoplayer.ExoPlayer

/**
 * 播放心跳:启用且时长已知时,计时增量或播放位置有变化 → flush;时长不明 → 不上报
 */
class PlayHeartbeat(
    private val meter: PlaybackStopwatch,
    private val lastFlushed: LongArray,
    private val taskId: Int,
    private val enabled: MutableState<Boolean>
) : (ExoPlayer) -> Unit {
    override fun invoke(p: ExoPlayer) {
        if (!enabled.value) return
        if (!p.hasDuration()) return
        val posSec = p.currentPosition / 1000
        // This is consumed only after both guards pass, so skipped ticks leave the elapsed seconds
        // in the stopwatch for a later flush.
        val grown = meter.consumeElapsedSeconds()
        if (grown != 0 || posSec != lastFlushed[0]) {
            lastFlushed[0] = posSec
            StudyProgressFlush.flush(taskId, grown, posSec)
        }
    }
}
