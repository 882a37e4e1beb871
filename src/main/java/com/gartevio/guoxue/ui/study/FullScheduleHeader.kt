/*
 * Draws a full-width, 46dp tall clickable item for a lazy list with a small weak-coloured text
 * label centred in it. A tap opens the full live schedule; the handler is remembered across
 * recompositions and rebuilt only when the navigator changes.
 */
package com.gartevio.guoxue.ui.study

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.gartevio.guoxue.ui.nav.NavActions
import com.gartevio.guoxue.ui.nav.NavDestination
import com.gartevio.guoxue.ui.theme.ColorPalette

internal class FullScheduleHeader(
    private val nav: NavActions
) : @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope) {
        val modifier = Modifier
            .fillMaxWidth()
            .height(46.dp)
        val onClick = remember(nav) { { nav.push(NavDestination.LiveSchedule) } }
        Box(
            modifier = modifier.clickable(onClick = onClick),
            contentAlignment = Alignment.Center
        ) {
            Text(
                text = "看完整课表 ›",
                color = ColorPalette.textWeak,
                fontSize = 12.5.sp
            )
        }
    }
}
