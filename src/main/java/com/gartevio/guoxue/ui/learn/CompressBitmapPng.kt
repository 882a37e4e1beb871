/*
 * Encodes a bitmap as PNG, shrinking it step by step until the bytes fit maxBytes, and returns
 * null if no step fits.
 */
package com.gartevio.guoxue.ui.learn

import android.graphics.Bitmap
import java.io.ByteArrayOutputStream
import kotlin.math.pow

/** PNG 质量参数无效,只能逐次缩小到 0.75 倍;最多 8 次,边长小于 10 或始终超过 maxBytes 时返回 null */
internal fun CompressBitmapPng(bitmap: Bitmap, maxBytes: Int = 5 * 1024 * 1024): ByteArray? {
    for (attempt in 0..7) {
        // Attempt n scales by 0.75^n, so attempt 3 uses 0.421875 and a 2000-px side becomes 843.
        val scale = if (attempt <= 0) 1.0 else 0.75.pow(attempt)
        val w = (bitmap.width * scale).toInt()
        val h = (bitmap.height * scale).toInt()
        if (w < 10 || h < 10) return null
        // Attempt 0 encodes the original without making a scaled copy.
        val b = if (attempt == 0) bitmap else Bitmap.createScaledBitmap(bitmap, w, h, true)
        val out = ByteArrayOutputStream(); b.compress(Bitmap.CompressFormat.PNG, 100, out)
        val data = out.toByteArray()
        if (data.size <= maxBytes) return data
    }
    return null
}
