/*
 * Serves as the speed-change callback: it stores the chosen speed in Compose state and applies it
 * to the current ExoPlayer, if one exists.
 */
package com.gartevio.guoxue.ui.live

import androidx.compose.runtime.MutableState
import androidx.media3.exoplayer.ExoPlayer

/** Holds replay speed state and applies it to the player. */
class SpeedApplier(
    private val speed: MutableState<Float>,
    private val exoRef: MutableState<ExoPlayer?>,
) : (Float) -> Unit {
    override fun invoke(value: Float) {
        speed.value = value
        exoRef.value?.setPlaybackSpeed(value)
    }
}
