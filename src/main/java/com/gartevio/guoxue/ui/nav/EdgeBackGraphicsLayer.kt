/*
 * Graphics-layer block that slides content horizontally along with the edge-back drag.
 */
package com.gartevio.guoxue.ui.nav

import androidx.compose.ui.graphics.GraphicsLayerScope

/** The graphics layer lambda reads [progress] during drawing, so drag updates do not recompose. */
internal class EdgeBackGraphicsLayer(
    private val progress: Float,
    private val fromLeft: Boolean,
) : (GraphicsLayerScope) -> Unit {
    override fun invoke(scope: GraphicsLayerScope) {
        val dir = if (fromLeft) 1f else -1f
        // The shift is 42% of progress toward the drag direction, so a progress of 100 gives 42
        // from the left edge and -42 from the right.
        scope.translationX = dir * progress * 0.42f
    }
}
