/*
 * Adds a hover overlay. An interaction source tracks hover, that hover state drives an alpha
 * animated over 150 ms, and BrightenLambda draws with the alpha over the content. When the effect
 * is disabled, the target alpha stays 0.
 */
package com.gartevio.guoxue.ui.common

import androidx.compose.foundation.hoverable
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.draw.drawWithContent
import com.gartevio.guoxue.ui.nav.GxNavHost
import com.gartevio.guoxue.ui.nav.LayoutMode
import lambdas.BrightenLambda
import p.D_2

class HoverBrightenModifier(private val enabled: Boolean, private val factor: Double) {
    @Composable
    operator fun invoke(modifier: a0.h_2): a0.h_2 {
        val layoutMode = GxNavHost.localGxLayoutMode.current
        // In PHONE layout mode the effect is always off, whatever enabled says.
        val effectiveEnabled = enabled && layoutMode != LayoutMode.PHONE
        val interactionSource = remember { u.l_2() }
        val isHovered = D.T0_2.i(interactionSource)
        val overlayAlpha = p.h_2.b(
            targetValue = if (effectiveEnabled && isHovered.value) (factor - 1.0).toFloat().coerceIn(0f, 1f) else 0f,
            animationSpec = p.n_2.d(
                durationMillis = 150,
                easing = D_2.a,
            ),
            label = "gxHoverBrightenAlpha",
        )
        // hoverable receives effectiveEnabled, so hover is not tracked while the effect is off.
        return modifier
            .hoverable(interactionSource, effectiveEnabled)
            .drawWithContent(remember(overlayAlpha) { BrightenLambda(2, overlayAlpha) })
    }
}
