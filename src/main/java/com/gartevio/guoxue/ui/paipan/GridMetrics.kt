/*
 * Holds grid sizing values, a fits flag and a horizontal ScrollState.
 */
package com.gartevio.guoxue.ui.paipan

import androidx.compose.foundation.ScrollState
import androidx.compose.ui.unit.Dp

class GridMetrics(
    val labelW: Int,
    val big: Float,
    val cell: Float,
    val colW: Dp?,
    val rowW: Dp?,
    val splitX: Float,
    val fits: Boolean,
    val hScroll: ScrollState,
)
