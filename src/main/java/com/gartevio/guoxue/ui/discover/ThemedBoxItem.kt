/*
 * Lazy-list item that shows a centered progress spinner in the primary palette color inside a box
 * sized through the shared DensityScale.
 */
package com.gartevio.guoxue.ui.discover

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.gartevio.guoxue.ui.theme.ColorPalette
import com.gartevio.guoxue.ui.theme.DensityScale

private class ThemedBoxItem(
    private val density: DensityScale
) {
    @Composable
    operator fun invoke(
        item: LazyItemScope,
    ) {
        // size comes after fillMaxWidth and is clamped by the fixed width it sets, so the box
        // stays full width and only its height becomes density.w(40).
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .size(density.w(40)),
            contentAlignment = Alignment.Center
        ) {
            CircularProgressIndicator(color = ColorPalette.primary)
        }
    }
}
