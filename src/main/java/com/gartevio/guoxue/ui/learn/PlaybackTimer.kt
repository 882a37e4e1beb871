/*
 * Measures playback time without pauses: closed spans add up in accumulatedMs, and playingSince
 * marks the open span, with -1 meaning not playing.
 */
package com.gartevio.guoxue.ui.learn

import android.os.SystemClock
import androidx.media3.common.Player

class PlaybackTimer {
    private var accumulatedMs = 0L
    private var playingSince = -1L
    private var listener: ClockListener? = null

    /**
     * attach: restarts the count from the player's playing state and follows its changes;
     * otherwise stops following the player.
     */
    fun updatePositionCascade(player: Player, attach: Boolean) {
        listener?.let { player.removeListener(it) }
        listener = null
        if (attach) {
            reset(SystemClock.elapsedRealtime(), player.isPlaying)
            listener = ClockListener(this).also { player.addListener(it) }
        }
    }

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
