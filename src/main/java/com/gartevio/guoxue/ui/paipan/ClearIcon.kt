/*
 * The small clear mark beside 清除 in the four-pillar picker: a cross drawn over a round
 * background of the given colour.
 */
package com.gartevio.guoxue.ui.paipan

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.unit.Dp
import com.gartevio.guoxue.ui.theme.ColorPalette

/** 清除图标：[size] 见方的叉，底色为 [background]。 */
@Composable
fun ClearIcon(size: Dp, background: Color) {
    Canvas(Modifier.size(size)) {
        drawCircle(background)
        val inset = this.size.minDimension * 0.25f
        val stroke = this.size.minDimension * 0.12f
        drawLine(ColorPalette.inkSoft, Offset(inset, inset), Offset(this.size.width - inset, this.size.height - inset), stroke, StrokeCap.Round)
        drawLine(ColorPalette.inkSoft, Offset(this.size.width - inset, inset), Offset(inset, this.size.height - inset), stroke, StrokeCap.Round)
    }
}
