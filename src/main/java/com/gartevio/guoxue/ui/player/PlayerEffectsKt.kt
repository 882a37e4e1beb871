@file:JvmName("PlayerEffectsKt")

/*
 * Keeps the screen on only while a player is actively playing. The player's state is mirrored into
 * remembered state by a listener that is added when the effect starts and removed on dispose. That
 * state is then reduced to one flag, which is handed to KeepScreenOnEffect.
 */
package com.gartevio.guoxue.ui.player

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalView
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import com.gartevio.guoxue.ui.live.KeepScreenOnEffect
import com.gartevio.guoxue.ui.nav.LayoutMode

@Composable
fun PlayerStateEffect(player: ExoPlayer, disabled: Boolean = false) {
    val view = LocalView.current
    // Keyed by player, so switching players starts again from the new player's current values.
    val playWhenReady = remember(player) { mutableStateOf(player.playWhenReady) }
    val playbackState = remember(player) { mutableStateOf(player.playbackState) }
    DisposableEffect(player) {
        val listener = PlayerStateListener(playWhenReady, playbackState)
        player.addListener(listener)
        PlayerListenerRemover(player, listener)
    }
    // Playing while buffering or ready gives true. Paused in READY, or in IDLE or ENDED, gives
    // false, and disabled always forces false.
    val shouldKeep = !disabled && playWhenReady.value && (playbackState.value == Player.STATE_BUFFERING || playbackState.value == Player.STATE_READY)
    // Restarts whenever the view or the flag changes.
    DisposableEffect(view, shouldKeep, KeepScreenOnEffect(view, shouldKeep))
}

/** Keeps the screen on while [player] plays and is not [paused]. */
@Composable
fun PlayerKeepScreenOn(player: ExoPlayer, paused: Boolean) = PlayerStateEffect(player, paused)

/** Pauses through [onBackground] when the screen goes to the background (not in phone layout). */
@Composable
fun PlayerPauseHandler(mode: LayoutMode, onBackground: () -> Unit) = PlayerLifecycleEffect(mode, onBackground)

@Composable
fun PlayerPauseEffect(mode: LayoutMode, onBackground: () -> Unit) = PlayerLifecycleEffect(mode, onBackground)
