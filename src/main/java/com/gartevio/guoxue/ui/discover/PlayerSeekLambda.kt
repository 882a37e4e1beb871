/*
 * Two small callable objects around one ExoPlayer: one seeks by a signed number of seconds, the
 * other releases the player when a Compose DisposableEffect leaves composition.
 */
package com.gartevio.guoxue.ui.discover

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.media3.exoplayer.ExoPlayer

class PlayerSeekLambda(
    private val player: ExoPlayer,
) : (Int) -> Unit {
    override fun invoke(deltaSec: Int) {
        // A duration of zero or less, as when it is still unknown, lifts the upper clamp so only
        // the lower bound applies.
        val duration = player.duration.takeIf { it > 0L } ?: Long.MAX_VALUE
        // At 5000 ms, a delta of -10 gives -5000, clamped to 0.
        val newPosition = (player.currentPosition + deltaSec * 1000L).coerceIn(0L, duration)
        player.seekTo(newPosition)
    }
}

class PlayerDisposeEffect(
    private val player: ExoPlayer,
) : (DisposableEffectScope) -> DisposableEffectResult {
    /**
     * release runs only on disposal, and the player can't be used after it.
     */
    override fun invoke(scope: DisposableEffectScope): DisposableEffectResult =
        scope.onDispose { player.release() }
}
