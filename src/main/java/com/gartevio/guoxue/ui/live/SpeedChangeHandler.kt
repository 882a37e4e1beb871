/*
 * Stores the new speed in the shared state, then applies it to the player if there is one.
 */
package com.gartevio.guoxue.ui.live

import androidx.compose.runtime.MutableState
import androidx.media3.exoplayer.ExoPlayer

/** 回放：变速。 */
internal class SpeedChangeHandler(val speed: MutableState<Float>, val exoRef: MutableState<ExoPlayer?>) : (Float) -> Unit {
    override operator fun invoke(value: Float) {
        speed.value = value
        // With no player, only the state changes.
        exoRef.value?.setPlaybackSpeed(value)
    }
}
