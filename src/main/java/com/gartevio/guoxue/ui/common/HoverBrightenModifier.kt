/*
 * Adds a hover overlay. An interaction source tracks hover, that hover state drives an alpha
 * animated over 150 ms, and a white layer is drawn with that alpha over the content. When the effect
 * is disabled, the target alpha stays 0.
 */
package com.gartevio.guoxue.ui.common

import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.hoverable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsHoveredAsState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.draw.drawWithContent
import com.gartevio.guoxue.ui.nav.GxNavHost
import com.gartevio.guoxue.ui.nav.LayoutMode

class HoverBrightenModifier(private val enabled: Boolean, private val factor: Double) : @Composable (Modifier) -> Modifier {
    @Composable
    override operator fun invoke(modifier: Modifier): Modifier {
        val layoutMode = GxNavHost.localGxLayoutMode.current
        // In PHONE layout mode the effect is always off, whatever enabled says.
        val effectiveEnabled = enabled && layoutMode != LayoutMode.PHONE
        val interactionSource = remember { MutableInteractionSource() }
        val isHovered = interactionSource.collectIsHoveredAsState()
        val overlayAlpha = animateFloatAsState(
            targetValue = if (effectiveEnabled && isHovered.value) (factor - 1.0).toFloat().coerceIn(0f, 1f) else 0f,
            animationSpec = tween(
                durationMillis = 150,
                easing = FastOutSlowInEasing,
            ),
            label = "gxHoverBrightenAlpha",
        )
        // hoverable receives effectiveEnabled, so hover is not tracked while the effect is off.
        return modifier
            .hoverable(interactionSource, effectiveEnabled)
            .drawWithContent {
                drawContent()
                drawRect(Color.White.copy(alpha = overlayAlpha.value))
            }
    }
}
