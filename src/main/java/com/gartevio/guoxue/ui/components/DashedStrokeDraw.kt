/*
 * Draw callback with two modes chosen by mode. With 0 it outlines the whole area with a dashed
 * rounded rectangle. Any other value fills the area with a dashed vertical band, and there
 * dashLength sets both the dash length and the gap length.
 */
package com.gartevio.guoxue.ui.components

import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.gartevio.guoxue.ui.paipan.PaipanColors
import com.gartevio.guoxue.ui.theme.ColorPalette

private class DashedStrokeDraw(private val dashLength: Dp, private val mode: Int) : (DrawScope) -> Unit {
  override fun invoke(p1: androidx.compose.ui.graphics.drawscope.DrawScope): Unit {
      when (mode) {
          0 -> {
              with(p1) {
                  // Fixed pattern with a 1dp stroke, 4dp dashes and 3dp gaps, converted to pixels
                  // at the current density.
                  val stroke = Stroke(
                      width = 1.dp.toPx(),
                      pathEffect = PathEffect.dashPathEffect(floatArrayOf(4.dp.toPx(), 3.dp.toPx()), 0f),
                  )
                  // 虚线圆角框,dashLength 在此作圆角半径
                  drawRoundRect(
                      color = ColorPalette.brownLine,
                      cornerRadius = CornerRadius(dashLength.toPx(), dashLength.toPx()),
                      style = stroke,
                  )
              }
          }

          else -> {
              with(p1) {
                  // The line runs down the horizontal center, and its stroke width equals the full
                  // width, so it covers the whole area as a dashed column.
                  drawLine(
                      color = PaipanColors.lineStrong,
                      start = Offset(size.width / 2f, 0f),
                      end = Offset(size.width / 2f, size.height),
                      strokeWidth = size.width,
                      pathEffect = PathEffect.dashPathEffect(floatArrayOf(dashLength.toPx(), dashLength.toPx())),
                  )
              }
          }
      }
  }
}
