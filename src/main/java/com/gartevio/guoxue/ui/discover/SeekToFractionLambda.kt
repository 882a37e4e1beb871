/*
 * Wraps seekToFraction as a (Float) -> Unit so a seek control can pass a fraction, with the player
 * and the duration and position states bound in the constructor.
 */
package com.gartevio.guoxue.ui.discover

import androidx.compose.runtime.MutableLongState
import androidx.media3.exoplayer.ExoPlayer

class SeekToFractionLambda(
    private val durationMs: MutableLongState,
    private val exo: ExoPlayer,
    private val positionMs: MutableLongState,
) : (Float) -> Unit {
    override fun invoke(fraction: Float) {
        seekToFraction(
            durationMs = durationMs,
            player = exo,
            positionMs = positionMs,
            fraction = fraction
        )
    }
}
