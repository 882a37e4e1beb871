/*
 * Renders a centered, tappable "view full schedule ›" link as one lazy-list row. Tapping runs a
 * NavigationClickAction built from the navigation actions. Row size and text size are derived from
 * the density scale, as in the done-courses hint row.
 */
package com.gartevio.guoxue.ui.study

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.gartevio.guoxue.dianji.NavigationClickAction
import com.gartevio.guoxue.ui.nav.NavActions
import com.gartevio.guoxue.ui.theme.ColorPalette
import com.gartevio.guoxue.ui.theme.DensityScale
import common.StringBuilderHelper
import support.TextSizeHelper

class FullScheduleLinkItem(private val density: DensityScale, private val nav: NavActions) :
    @Composable LazyItemScope.() -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope) {
        // 42 is passed with the density to scaledModifier on a full-width base. The result is
        // reused below to size the text.
        val modifier = StringBuilderHelper.scaledModifier(42, density, Modifier.fillMaxWidth(1.0f))
        Box(
            modifier = modifier,
            contentAlignment = Alignment.Center
        ) {
            val fontSize = TextSizeHelper.textSize(modifier, 12, density)
            val color = ColorPalette.textWeak
            // Remembered per nav, so the clickable keeps the same action object across
            // recompositions. A new nav instance rebuilds it, and 16 is passed through unchanged.
            val onClick = remember(nav) { NavigationClickAction(nav, 16) }
            Text(
                text = "看完整课表 ›",
                modifier = Modifier.clickable(onClick = onClick),
                color = color,
                fontSize = fontSize
            )
        }
    }
}
