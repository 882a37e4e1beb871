/*
 * A DrawScope callback picked by kind: kind 0 draws a 1dp strip across the top in color at 12%
 * alpha, and any other kind fills a right-pointing triangle.
 */
package com.gartevio.guoxue.dianji

import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.dp

/** 用 [color] 绘制：kind 0 为顶部 1dp 细线，其余为三角形图标。 */
class IconDrawLambda(
  val color: Color,
  val kind: Int,
) : (Any?) -> Any? {
  override fun invoke(arg: Any?): Any? =
    when (kind) {
      0 ->
        with(arg as DrawScope) {
          drawRect(color = color.copy(alpha = 0.12f), size = Size(size.width, 1.dp.toPx()))
        }
      else ->
        with(arg as DrawScope) {
          // 坐标按 24 格网格缩放
          val unit = size.height / 24f
          val path = Path()
          path.moveTo(7f * unit, 4f * unit)
          path.lineTo(20f * unit, unit * 12f)
          path.lineTo(7f * unit, 20f * unit)
          path.close()
          drawPath(path, color)
        }
    }
}
