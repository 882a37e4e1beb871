/*
 * Keeps edge-back gesture values as Compose snapshot state: drag distance, progress, touch height
 * and starting edge, so that readers update when they change.
 */
package com.gartevio.guoxue.ui.nav

import androidx.compose.runtime.Stable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

/** Swipe/edge-back gesture state. */
@Stable
internal class EdgeBackState {
    var dragX by mutableFloatStateOf(0f)
    var progress by mutableFloatStateOf(0f)
    var touchY by mutableFloatStateOf(0f)
    var fromLeft by mutableStateOf(true)
}
