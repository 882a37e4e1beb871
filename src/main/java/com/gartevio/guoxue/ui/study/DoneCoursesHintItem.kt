/*
 * Renders a fixed, centered hint row in a lazy list saying that finished courses can be rewatched
 * any number of times. Both the row size and the text size come from the shared density scale.
 */
package com.gartevio.guoxue.ui.study

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.gartevio.guoxue.ui.theme.ColorPalette
import com.gartevio.guoxue.ui.theme.DensityScale
import androidx.compose.foundation.layout.height

class DoneCoursesHintItem(private val density: DensityScale) : @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope) {
        // A full-width row 52 design units tall; the text is 12 design units.
        val modifier = Modifier.fillMaxWidth(1.0f).height(density.dp(52))
        Box(
            modifier = modifier,
            contentAlignment = Alignment.Center
        ) {
            Text(
                text = "已完成的课程可无限次回看",
                color = ColorPalette.textWeak,
                fontSize = density.sp(12)
            )
        }
    }
}
