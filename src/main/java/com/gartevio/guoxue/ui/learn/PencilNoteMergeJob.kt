/*
 * Renders the note into a new ARGB_8888 bitmap sized from canvasSize. The base image is scaled
 * into it with GxFitter, or the canvas is filled with 0xFFF4EFE4 when there is no usable image.
 * Every non-empty stroke is then drawn in black with round caps and joins. The layout follows
 * BitmapStrokesDrawer, but uses android.graphics directly so it can run without a Compose draw
 * scope.
 */
package com.gartevio.guoxue.ui.learn

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.asAndroidPath
import androidx.compose.ui.unit.IntSize
import com.gartevio.guoxue.ui.nav.GxFitter
import com.gartevio.guoxue.ui.nav.GxRect
import com.gartevio.guoxue.ui.nav.GxSize

class PencilNoteMergeJob(
  private val baseImage: Bitmap?,
  private val strokesSnapshot: List<List<Offset>>,
  private val strokeWidthPx: Float,
  private val canvasSize: MutableState<IntSize>,
) {
  fun run(): Bitmap {
    // The minimum of 1 matters because Bitmap.createBitmap throws for zero or negative sizes.
    val width = canvasSize.value.width.coerceAtLeast(1)
    val height = canvasSize.value.height.coerceAtLeast(1)
    val output = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
    val nativeCanvas = Canvas(output)
    val image = baseImage
    if (image != null && image.width > 0 && image.height > 0) {
      val fitted = GxFitter.fitSizeInto(
        size = GxSize(image.width.toDouble(), image.height.toDouble()),
        bounds = GxRect(0.0, 0.0, width.toDouble(), height.toDouble()),
      )
      // A null source rectangle draws the whole image. The fitted x, y, width and height become
      // left, top, right and bottom edges.
      nativeCanvas.drawBitmap(
        image,
        null,
        RectF(
          fitted.x.toFloat(),
          fitted.y.toFloat(),
          (fitted.x + fitted.width).toFloat(),
          (fitted.y + fitted.height).toFloat(),
        ),
        Paint(Paint.ANTI_ALIAS_FLAG),
      )
    } else {
      nativeCanvas.drawColor(0xFFF4EFE4.toInt())
    }
    // STROKE style outlines each path instead of filling its enclosed area.
    val pencilPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
      style = Paint.Style.STROKE
      strokeWidth = strokeWidthPx
      strokeCap = Paint.Cap.ROUND
      strokeJoin = Paint.Join.ROUND
      color = 0xFF000000.toInt()
    }
    // Empty point lists are skipped, so no path is built from zero points.
    strokesSnapshot.forEach { points ->
      if (points.isNotEmpty()) {
        nativeCanvas.drawPath(pointsToPath(points).asAndroidPath(), pencilPaint)
      }
    }
    return output
  }
}
