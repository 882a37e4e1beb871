/*
 * Wraps PlayerBar so that a tap seeks. The bar's measured width is recorded on every size change.
 * A tap's x offset divided by that width gives the fraction passed to the latest onSeek.
 */
package com.gartevio.guoxue.ui.player

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.onSizeChanged

/** Progress bar that seeks to the tapped position; [onSeek] receives a fraction of the width. */
@Composable
internal fun GxSeekableProgressBar(
    fraction: Float,
    onSeek: (Float) -> Unit,
    modifier: Modifier = Modifier,
) {
    // The pointer block outlives recompositions, so it reads the latest callback through state.
    val latestSeek by rememberUpdatedState(onSeek)
    // Starts at 0, so taps that arrive before the first measurement are ignored.
    var widthPx by remember { mutableStateOf(0) }

    PlayerBar(
        fraction = fraction,
        modifier = modifier
            .onSizeChanged { widthPx = it.width }
            .pointerInput(Unit) {
                // Example: for a width of 400 px, a tap at x = 100 seeks to 0.25. An x past the
                // edge is clamped to 1.
                detectTapGestures(onTap = { offset ->
                    val w = widthPx
                    if (w > 0) latestSeek((offset.x / w).coerceIn(0f, 1f))
                })
            },
    )
}
