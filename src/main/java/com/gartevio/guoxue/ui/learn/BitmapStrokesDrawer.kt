/*
 * Draws a bitmap scaled into the drawing area by GxFitter, or passes the fixed color 0xFFF4EFE4 to
 * the scope when the bitmap is missing or zero-sized, then draws every non-empty stroke on top
 * using pointsToPath.
 */
package com.gartevio.guoxue.ui.learn

import android.graphics.Bitmap
import com.gartevio.guoxue.ui.nav.GxFitter
import com.gartevio.guoxue.ui.nav.GxRect
import com.gartevio.guoxue.ui.nav.GxSize

class BitmapStrokesDrawer(
  private val bitmap: Bitmap?,
  private val strokes: Y.q_2<Y.q_2<g0.c_2>>,
  private val strokeWidth: Float,
) : (j0.d_2) -> Unit {
  override fun invoke(scope: j0.d_2) {
    val image = bitmap
    // A missing or zero-sized image never reaches GxFitter.
    if (image == null || image.width <= 0 || image.height <= 0) {
      scope.r1(A0.l1_2.c(0xFFF4EFE4))
    } else {
      val src = GxSize(image.width.toDouble(), image.height.toDouble())
      val dst = GxRect(0.0, 0.0, g0.f_2.d(scope.h()).toDouble(), g0.f_2.b(scope.h()).toDouble())
      val fitted = GxFitter.fitSizeInto(src, dst)
      val topLeftOffset = A.j_2.b(fitted.x.toInt(), fitted.y.toInt())
      // The minimum of 1 keeps a tiny fit drawable, so a fitted width of 0.4 truncates to 0 and
      // becomes 1.
      val width = fitted.width.toInt().coerceAtLeast(1)
      val height = fitted.height.toInt().coerceAtLeast(1)
      scope.z0(h0.e_2(image), dstOffset = topLeftOffset, dstSize = D1.a_2.d(width, height))
    }
    // Strokes run after the background so they lie over it, and empty strokes build no path.
    strokes.forEach { stroke ->
      if (stroke.isNotEmpty()) {
        scope.l1(pointsToPath(stroke), h0.y_2.b, style = j0.h_2(width = strokeWidth, cap = 1, join = 1))
      }
    }
  }
}
