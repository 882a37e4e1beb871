/*
 * The control bar over a local player: title (fullscreen only, the page shows it below otherwise),
 * a seekable progress bar, play/pause, speed and fullscreen. The position is sampled twice a second.
 */
package com.gartevio.guoxue.ui.player

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.media3.exoplayer.ExoPlayer
import kotlinx.coroutines.delay

/**
 * Overloads the PlayerControls composables in PlayerControls.kt, and the argument list picks which
 * one runs.
 */
@Composable
fun PlayerControls(
    player: ExoPlayer,
    title: String,
    paused: Boolean,
    onTogglePause: () -> Unit,
    speed: MutableState<Float>,
    fullscreen: MutableState<Boolean>,
) {
    // Keyed on player, so a new player starts the bar at 0 and not at the old fraction.
    var fraction by remember(player) { mutableFloatStateOf(0f) }
    // The loop restarts when player changes. It is cancelled at delay when the control bar leaves
    // composition.
    LaunchedEffect(player) {
        while (true) {
            val d = player.duration
            // duration is negative while it is unknown, so the guard shows 0. Example: 30000 ms
            // into 120000 ms gives 0.25.
            fraction = if (d > 0) player.currentPosition.toFloat() / d else 0f
            delay(500)
        }
    }
    Column(Modifier.fillMaxWidth()) {
        if (fullscreen.value) Text(title, color = Color.White, fontSize = 14.sp, maxLines = 1)
        GxSeekableProgressBar(fraction, { f ->
            val d = player.duration
            // With a fraction of 0.5 and a duration of 120000 ms, this seeks to 60000 ms. While
            // the duration is unknown, a drag does nothing.
            if (d > 0) player.seekTo((d * f).toLong())
        }, Modifier.fillMaxWidth())
        Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
            Text(if (paused) "▶" else "❚❚", color = Color.White, fontSize = 16.sp,
                modifier = Modifier.clickable(onClick = onTogglePause).padding(6.dp))
            Spacer(Modifier.weight(1f))
            // The stored speed and the player's speed are updated together, so the selector and
            // playback stay in step.
            SpeedSelector(speed.value) { speed.value = it; player.setPlaybackSpeed(it) }
            // Flipping this shared state also shows or hides the title line above.
            FullscreenButton(fullscreen.value) { fullscreen.value = !fullscreen.value }
        }
    }
}
