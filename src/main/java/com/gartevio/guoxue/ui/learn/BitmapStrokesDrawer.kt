/*
 * Draws a bitmap scaled into the drawing area by GxFitter, or passes the fixed color 0xFFF4EFE4 to
 * the scope when the bitmap is missing or zero-sized, then draws every non-empty stroke on top
 * using pointsToPath.
 */
package com.gartevio.guoxue.ui.learn

import android.graphics.Bitmap
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize
import com.gartevio.guoxue.ui.nav.GxFitter
import com.gartevio.guoxue.ui.nav.GxRect
import com.gartevio.guoxue.ui.nav.GxSize

class BitmapStrokesDrawer(
  private val bitmap: Bitmap?,
  private val strokes: SnapshotStateList<SnapshotStateList<Offset>>,
  private val strokeWidth: Float,
) : (DrawScope) -> Unit {
  override fun invoke(scope: DrawScope) {
    val image = bitmap
    // A missing or zero-sized image never reaches GxFitter.
    if (image == null || image.width <= 0 || image.height <= 0) {
      scope.drawRect(Color(0xFFF4EFE4))
    } else {
      val src = GxSize(image.width.toDouble(), image.height.toDouble())
      val dst = GxRect(0.0, 0.0, scope.size.width.toDouble(), scope.size.height.toDouble())
      val fitted = GxFitter.fitSizeInto(src, dst)
      val topLeftOffset = IntOffset(fitted.x.toInt(), fitted.y.toInt())
      // The minimum of 1 keeps a tiny fit drawable, so a fitted width of 0.4 truncates to 0 and
      // becomes 1.
      val width = fitted.width.toInt().coerceAtLeast(1)
      val height = fitted.height.toInt().coerceAtLeast(1)
      scope.drawImage(image.asImageBitmap(), dstOffset = topLeftOffset, dstSize = IntSize(width, height))
    }
    // Strokes run after the background so they lie over it, and empty strokes build no path.
    strokes.forEach { stroke ->
      if (stroke.isNotEmpty()) {
        scope.drawPath(pointsToPath(stroke), Color.Black, style = Stroke(width = strokeWidth, cap = StrokeCap.Round, join = StrokeJoin.Round))
      }
    }
  }
}
