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
import common.StringBuilderHelper
import support.TextSizeHelper

class DoneCoursesHintItem(private val density: DensityScale) : @Composable LazyItemScope.() -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope) {
        // 52 is passed with the density to scaledModifier on a full-width base. The same modifier
        // later feeds the text size.
        val modifier = StringBuilderHelper.scaledModifier(52, density, Modifier.fillMaxWidth(1.0f))
        Box(
            modifier = modifier,
            contentAlignment = Alignment.Center
        ) {
            Text(
                text = "已完成的课程可无限次回看",
                color = ColorPalette.textWeak,
                fontSize = TextSizeHelper.textSize(modifier, 12, density)
            )
        }
    }
}
