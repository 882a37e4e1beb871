/*
 * Lifts a modifier's content on hover. An interaction source tracks hover, that hover state drives
 * a y offset animated over 150 ms, and the offset is applied after hoverable.
 */
package com.gartevio.guoxue.ui.common

import androidx.compose.foundation.hoverable
import androidx.compose.foundation.layout.offset
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.gartevio.guoxue.ui.nav.GxNavHost
import com.gartevio.guoxue.ui.nav.LayoutMode
import p.D_2

/**
 * hover 时卡片上浮；LayoutMode.PHONE 下不生效。
 */
class HoverCardOffsetModifier(private val enabled: Boolean) {
    @Composable
    operator fun invoke(modifier: a0.h_2): a0.h_2 {
        val layoutMode = GxNavHost.localGxLayoutMode.current
        // The enabled flag is combined with the layout mode from GxNavHost.
        val effectiveEnabled = enabled && layoutMode != LayoutMode.PHONE
        val interactionSource = remember { u.l_2() }
        val isHovered = D.T0_2.i(interactionSource)
        val offsetY = p.h_2.a(
            targetValue = if (effectiveEnabled && isHovered.value) U0.e_2(-2f) else U0.e_2(0f),
            animationSpec = p.n_2.d(
                durationMillis = 150,
                easing = D_2.a,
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
