/*
 * Turns a picked image into JPEG bytes for upload, or returns an error message instead. It first
 * reads only the bounds and the byte length so ImageValidator can reject the image cheaply. It
 * then decodes with power-of-two downsampling, scales the longest side down to at most 1024 and
 * compresses at quality 90, all on the IO dispatcher.
 */
package com.gartevio.guoxue.ui.ucenter

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import java.io.ByteArrayOutputStream

internal class LoadAvatarBytesCoroutine(private val ctx: Context, private val uri: Uri) {
    suspend operator fun invoke(): Pair<ByteArray?, String?> = kotlinx.coroutines.withContext(kotlinx.coroutines.Dispatchers.IO) {
        // Any exception here ends as the generic read-failure message.
        runCatching {
            val opts = BitmapFactory.Options().apply { inJustDecodeBounds = true }
            var size: Long = -1
            // Size stays -1 when no descriptor comes back, and the validator receives it
            // unchanged.
            ctx.contentResolver.openAssetFileDescriptor(uri, "r")?.use { size = it.length }
            ctx.contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it, null, opts) }
            val mime = opts.outMimeType ?: ""
            val w = opts.outWidth
            val h = opts.outHeight
            val err = ImageValidator.validate(w, h, size, mime)
            if (err != null) return@runCatching null to err
            // 降采样：最长边不超过 2048 的最小 2 的幂 inSampleSize
            val sample = run {
                var s = 1
                // For a 5000-pixel side, 5000 and 2500 both exceed 2048, and 1250 does not, so s
                // becomes 4.
                while (maxOf(opts.outWidth, opts.outHeight) / s > 2048) s *= 2
                s
            }
            val bmp: Bitmap = ctx.contentResolver.openInputStream(uri)?.use {
                BitmapFactory.decodeStream(it, null, BitmapFactory.Options().apply { inSampleSize = sample })
            } ?: return@runCatching (null to "读取图片失败")
            // 再缩到最长边 ≤ 1024
            val longSide = maxOf(bmp.width, bmp.height)
            val final = if (longSide > 1024) {
                val ratio = 1024f / longSide
                // Both sides use the same ratio and are kept at least 1 pixel, so a very thin
                // image never gets a zero dimension.
                Bitmap.createScaledBitmap(bmp, (bmp.width * ratio).toInt().coerceAtLeast(1), (bmp.height * ratio).toInt().coerceAtLeast(1), true)
            } else bmp
            val bos = ByteArrayOutputStream()
            final.compress(Bitmap.CompressFormat.JPEG, 90, bos)
            bos.toByteArray() to null
        }.getOrElse { null to "读取图片失败" }
    }
}
