/*
 * Renders a centered, tappable "view full schedule ›" link as one lazy-list row. Tapping opens the
 * live schedule. Row size and text size are derived from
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
import com.gartevio.guoxue.ui.nav.NavActions
import com.gartevio.guoxue.ui.nav.NavDestination
import com.gartevio.guoxue.ui.theme.ColorPalette
import com.gartevio.guoxue.ui.theme.DensityScale
import androidx.compose.foundation.layout.height

class FullScheduleLinkItem(private val density: DensityScale, private val nav: NavActions) :
    @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope) {
        // A full-width row 42 design units tall; the text is 12 design units.
        val modifier = Modifier.fillMaxWidth(1.0f).height(density.dp(42))
        Box(
            modifier = modifier,
            contentAlignment = Alignment.Center
        ) {
            val fontSize = density.sp(12)
            val color = ColorPalette.textWeak
            // Remembered per nav, so the clickable keeps the same action object across
            // recompositions. A new nav instance rebuilds it; a tap opens the live schedule.
            val onClick = remember(nav) { { nav.push(NavDestination.LiveSchedule) } }
            Text(
                text = "看完整课表 ›",
                modifier = Modifier.clickable(onClick = onClick),
                color = color,
                fontSize = fontSize
            )
        }
    }
}
