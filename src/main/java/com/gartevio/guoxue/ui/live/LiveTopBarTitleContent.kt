/*
 * Draws the small-class badge as a single line of white text inside a rounded, tinted box that is
 * centred at its own width. All sizes go through DensityScale.
 */
package com.gartevio.guoxue.ui.live

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import com.gartevio.guoxue.ui.theme.DensityScale

/** Small-class badge (小班 · 仅本班可见) shown in the portrait top bar. */
class LiveTopBarTitleContent(private val density: DensityScale) {
    @Composable
    operator fun ColumnScope.invoke() {
        // Padding is applied after clip and background, so the tinted shape includes the 11/5
        // inset around the text.
        Box(
            Modifier.wrapContentWidth(Alignment.CenterHorizontally)
                .clip(RoundedCornerShape(density.toPxFloat(12)))
                .background(Color(0xE63C6E5E))
                .padding(horizontal = density.toPxFloat(11), vertical = density.toPxFloat(5))
        ) {
            // With softWrap off and maxLines 1, the label stays on one line and is never wrapped
            // under the text.
            Text("小班 · 仅本班可见", color = Color.White, fontSize = density.toSp(10), softWrap = false, maxLines = 1)
        }
    }
}
