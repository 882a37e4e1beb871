/*
 * Draws the edge-swipe back indicator: a circle-shaped box that grows, fades in and shifts with
 * drag progress. Half of it is pushed past its anchor so only the inner half shows, and the glyph
 * is centred in that half.
 */
@file:JvmName("PageArrowKt")

package com.gartevio.guoxue.ui.nav

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.gartevio.guoxue.ui.theme.ColorPalette
import kotlin.math.min
import kotlin.math.roundToInt

// 边缘返回手势的箭头指示：progress 为 0..1 的拖动进度，fromLeft 决定箭头朝向，centerY 为竖直中心（px）。
@Composable
fun PageArrow(progress: Float, fromLeft: Boolean, centerY: Float, modifier: Modifier) {
    // Clamping keeps every size, alpha and font value below within its range, even if the caller
    // passes progress outside 0..1.
    val p = progress.coerceIn(0f, 1f)
    val density = LocalDensity.current
    // Width runs from 20dp to 40dp and height from 56dp to 86dp; at p = 0.5 that gives 30dp by
    // 71dp.
    val arrowWidth = 20.dp * p + 20.dp
    val arrowHeight = 30.dp * p + 56.dp
    // 拖满时箭头高亮
    val color = if (p >= 0.999f) ColorPalette.Primary else ColorPalette.TextSecondary
    val widthPx = with(density) { arrowWidth.toPx() }
    val heightPx = with(density) { arrowHeight.toPx() }
    // Alpha is 3.5 × p capped at 1, so the box is fully opaque from p ≈ 0.29; at p = 0.1 it is
    // 0.35.
    Box(
        modifier = modifier
            .offset {
                // The box is 2 × arrowWidth wide and moved by arrowWidth, so exactly half lies
                // beyond its anchor; y puts the box's middle on centerY.
                IntOffset(
                    x = (if (fromLeft) -widthPx else widthPx).roundToInt(),
                    y = (centerY - heightPx / 2f).roundToInt()
                )
            }
            .width(arrowWidth * 2)
            .height(arrowHeight)
            .alpha(min(1f, 3.5f * p))
            .shadow(9.dp, CircleShape)
            .background(ColorPalette.Surface, CircleShape)
            .border(0.5.dp, ColorPalette.Border, CircleShape),
        contentAlignment = Alignment.Center
    ) {
        Text(
            text = if (fromLeft) "\u2039" else "\u203a",
            // 箭头移到露出屏幕的那一半
            modifier = Modifier.graphicsLayer {
                // Shifting by half a width moves the glyph from the box centre to the centre of
                // the half that stays in view.
                translationX = if (fromLeft) widthPx / 2f else -widthPx / 2f
            },
            color = color,
            fontSize = (6 * p + 22).sp,
            fontWeight = FontWeight.Bold
        )
    }
}
