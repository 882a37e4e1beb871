/*
 * Draws a small status glyph for a CaptureState on a Compose Canvas. StateIcon emits nothing for
 * None and otherwise sizes a Canvas and delegates to drawStateIcon. drawStateIcon derives all
 * geometry from the canvas's shorter side, using a 2dp stroke and a ring box inset by half that
 * stroke.
 */
package com.gartevio.guoxue.ui.learn

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.gartevio.guoxue.ui.theme.ColorPalette

// 状态小图标：None 不画；Done 实心圆 + 白色勾；Partial 底环 + 按进度的圆弧；Empty 空环。
private fun DrawScope.drawStateIcon(state: CaptureState) {
    val stroke = 2.dp.toPx()
    val c = size.minDimension
    // Insetting by half the stroke keeps the ring inside the canvas: with c = 24px and a 2px
    // stroke, d is 22 and the box spans 1 to 23, so the stroke's outer edge lands exactly on 0 and
    // 24.
    val d = c - stroke
    val sz = Size(d, d)
    val off = Offset(stroke / 2f, stroke / 2f)
    when (state) {
        is CaptureState.None -> Unit
        is CaptureState.Done -> {
            // 完成：实心圆 + 白色对勾
            drawCircle(color = ColorPalette.teal, radius = c / 2f)
            // Check points are fractions of c, so the tick scales with whatever size the icon is
            // given.
            val check = Path().apply {
                moveTo(c * 0.28f, c * 0.52f)
                lineTo(c * 0.43f, c * 0.66f)
                lineTo(c * 0.72f, c * 0.37f)
            }
            drawPath(check, color = Color.White, style = Stroke(width = stroke, cap = StrokeCap.Round, join = StrokeJoin.Round))
        }
        is CaptureState.Partial -> {
            drawArc(color = RingTrack, startAngle = 0f, sweepAngle = 360f, useCenter = false, topLeft = off, size = sz, style = Stroke(width = stroke))
            // Compose measures angles from 3 o'clock clockwise, so -90 starts at 12 o'clock:
            // fraction 0.25 sweeps 90 degrees to 3 o'clock, and 1.0 closes the ring.
            drawArc(color = ColorPalette.teal, startAngle = -90f, sweepAngle = 360f * state.fraction, useCenter = false,
                topLeft = off, size = sz, style = Stroke(width = stroke, cap = StrokeCap.Round))
        }
        is CaptureState.Empty ->
            drawArc(color = RingTrack, startAngle = 0f, sweepAngle = 360f, useCenter = false, topLeft = off, size = sz, style = Stroke(width = stroke))
    }
}

@Composable
@JvmName("StateIcon")
fun StateIcon(state: CaptureState, size: Dp) {
    // Returning before the Canvas means None takes up no layout space at all, not an empty square.
    if (state is CaptureState.None) return
    Canvas(modifier = Modifier.size(size)) { drawStateIcon(state) }
}

private val RingTrack = Color(0xFFE0D8C8)
