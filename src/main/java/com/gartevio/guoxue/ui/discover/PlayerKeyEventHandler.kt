/*
 * Handles hardware key-down events for the player. One key toggles play, and two keys seek ten
 * seconds back or forward. The handler returns true only when it acted, so other keys pass on to
 * other handlers.
 */
package com.gartevio.guoxue.ui.discover

import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEvent
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.type
import androidx.media3.exoplayer.ExoPlayer

class PlayerKeyEventHandler(
    private val onTogglePlay: () -> Unit,
    private val exo: ExoPlayer,
) : (KeyEvent) -> Boolean {
    override fun invoke(e: KeyEvent): Boolean {
        val a = e.nativeKeyEvent
        // Key-up and other event types are never consumed, so each press acts once.
        if (e.type != KeyEventType.KeyDown) return false
        return when {
            !a.isShiftPressed && Key(a.keyCode).keyCode == Key.Spacebar.keyCode -> {
                onTogglePlay()
                true
            }

            // Seek by 10 s, clamped to the known duration
            !a.isShiftPressed && Key(a.keyCode).keyCode == Key.DirectionLeft.keyCode -> {
                // Example: at 4 000 ms, 4 000 − 10 000 = −6 000 clamps to 0. If duration is not
                // positive, Long.MAX_VALUE is the upper bound.
                exo.seekTo((exo.currentPosition - 10_000L).coerceIn(0L, exo.duration.takeIf { it > 0 } ?: Long.MAX_VALUE))
                true
            }

            !a.isShiftPressed && Key(a.keyCode).keyCode == Key.DirectionRight.keyCode -> {
                // Example: at 55 000 ms with a 60 000 ms duration, 65 000 clamps to 60 000.
                exo.seekTo((exo.currentPosition + 10_000L).coerceIn(0L, exo.duration.takeIf { it > 0 } ?: Long.MAX_VALUE))
                true
            }

            else -> false
        }
    }
}
