/*
 * Lifts a modifier's content on hover. An interaction source tracks hover, that hover state drives
 * a y offset animated over 150 ms, and the offset is applied after hoverable.
 */
package com.gartevio.guoxue.ui.common

import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.hoverable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsHoveredAsState
import androidx.compose.foundation.layout.offset
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.gartevio.guoxue.ui.nav.GxNavHost
import com.gartevio.guoxue.ui.nav.LayoutMode

/**
 * hover 时卡片上浮；LayoutMode.PHONE 下不生效。
 */
class HoverCardOffsetModifier(private val enabled: Boolean) : @Composable (Modifier) -> Modifier {
    @Composable
    override operator fun invoke(modifier: Modifier): Modifier {
        val layoutMode = GxNavHost.localGxLayoutMode.current
        // The enabled flag is combined with the layout mode from GxNavHost.
        val effectiveEnabled = enabled && layoutMode != LayoutMode.PHONE
        val interactionSource = remember { MutableInteractionSource() }
        val isHovered = interactionSource.collectIsHoveredAsState()
        val offsetY = animateDpAsState(
            targetValue = if (effectiveEnabled && isHovered.value) (-2f).dp else 0f.dp,
            animationSpec = tween(
                durationMillis = 150,
                easing = FastOutSlowInEasing,
            ),
            label = "gxHoverCardOffsetY",
        )
        // The offset is applied after hoverable, and it reads the animated value on every
        // recomposition.
        return modifier
            .hoverable(interactionSource, effectiveEnabled)
            .offset(y = offsetY.value)
    }
}
