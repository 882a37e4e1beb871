@file:JvmName("PlayerBarKt")

/*
 * Draws a thin rounded progress track: a translucent dark bar with a gold fill across the given
 * fraction of its width. The caller's modifier sizes the outer box and may add gestures, as the
 * seekable bar does.
 */
package com.gartevio.guoxue.ui.player

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import com.gartevio.guoxue.ui.theme.ColorPalette
import com.gartevio.guoxue.ui.theme.rememberDesignScale

@Composable
fun PlayerBar(
    fraction: Float,
    modifier: Modifier
) {
    val scale = rememberDesignScale()
    Box(
        modifier = modifier
            .height(scale.dp(5f))
            .clip(RoundedCornerShape(scale.dp(2.5f)))
            .background(Color(0x66_000000)),
        contentAlignment = Alignment.TopStart
    ) {
        // The fraction is clamped before use, so 1.4 fills the whole track and -0.2 leaves it
        // empty.
        Box(
            modifier = Modifier
                .fillMaxWidth(fraction.coerceIn(0f, 1f))
                .height(scale.dp(5f))
                .background(ColorPalette.goldBright)
        )
    }
}

@Composable
fun LiveProgressBar(fraction: Float, modifier: Modifier) = PlayerBar(fraction, modifier)

@Composable
fun PlayerProgressBar(fraction: Float, modifier: Modifier) = PlayerBar(fraction, modifier)

@Composable
fun PlaybackProgressBar(fraction: Float, modifier: Modifier) = PlayerBar(fraction, modifier)

@Composable
fun VlogProgressBar(fraction: Float, modifier: Modifier) = PlayerBar(fraction, modifier)
