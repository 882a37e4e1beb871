/*
 * Measures playback time without pauses: closed spans add up in accumulatedMs, and playingSince
 * marks the open span, with -1 meaning not playing.
 */
package com.gartevio.guoxue.ui.learn

class PlaybackTimer {
    private var accumulatedMs = 0L
    private var playingSince = -1L

    fun updatePlaying(nowMs: Long, isPlaying: Boolean) {
        if (isPlaying && playingSince < 0L) playingSince = nowMs
        else if (!isPlaying && playingSince >= 0L) {
            // Closing a span started at 1000 and stopped at 4000 adds clampToMs(3000).
            accumulatedMs += clampToMs(nowMs - playingSince)
            playingSince = -1L
        }
    }

    fun getElapsedMs(nowMs: Long): Long =
        accumulatedMs + if (playingSince >= 0L) clampToMs(nowMs - playingSince) else 0L

    fun reset(nowMs: Long, isPlaying: Boolean) {
        accumulatedMs = 0L
        playingSince = if (isPlaying) nowMs else -1L
    }

    /** A span never counts below zero, should the clock step back. */
    private fun clampToMs(spanMs: Long): Long = spanMs.coerceAtLeast(0L)
}
