/*
 * Validates picked images and shrinks them for upload. validateImage checks size, dimensions and
 * MIME type first. compressImage then tries each edge limit from 1600 down to 800, and at each
 * edge each quality from 85 down to 65, calling the supplied encoder until the output fits
 * MAX_BYTES. scaleToFit gives the dimensions for each step, and exifOrientation maps an EXIF
 * orientation to a rotation angle plus a flip flag.
 */
package com.gartevio.guoxue.data

import android.media.ExifInterface
import java.util.Locale
import kotlin.math.max

object ImageCompressor {

    /** 原始进相册文件硬上限 */
    const val MAX_SOURCE_BYTES = 40L * 1024 * 1024
    /** 压缩后上传硬上限（字节） */
    const val MAX_UPLOAD_BYTES = 8L * 1024 * 1024
    /** 每张图压缩后目标上限 */
    const val MAX_BYTES = 350 * 1024
    /** 目标长边（最大倍率逐步降） */
    const val MAX_EDGE = 1600

    private val EDGES = listOf(MAX_EDGE, 1280, 1024, 800)
    private val QUALITIES = listOf(85, 75, 65)

    /** 一次压缩产物 */
    class CompressedImage(val w: Int, val h: Int, val quality: Int, val bytes: ByteArray)

    /** 逐级降尺寸与质量，返回首个 ≤ [MAX_BYTES] 的产物。 */
    fun compressImage(width: Int, height: Int, encoder: (Int, Int, Int) -> ByteArray): CompressedImage {
        // Up to 12 encodings are tried in that order. EDGES is never empty, so last is set before
        // the loop ends, and the fallback is the 800-edge, quality-65 result even if it is still
        // too large.
        var last: CompressedImage? = null
        for (edge in EDGES) {
            val (w, h) = scaleToFit(width, height, edge)
            for (quality in QUALITIES) {
                val data = encoder(w, h, quality)
                last = CompressedImage(w, h, quality, data)
                if (data.size <= MAX_BYTES) return last
            }
        }
        // 降到最低仍超限时返回最后一挡产物
        return last!!
    }

    /** 按长边上限等比缩放（长边已 ≤ maxEdge 则保持原尺寸）。 */
    fun scaleToFit(width: Int, height: Int, maxEdge: Int): Pair<Int, Int> {
        // For example, 4000x3000 with maxEdge 1600 gives a ratio of 0.4 and a size of 1600x1200.
        // Each side is kept at least 1, so extreme aspect ratios never produce zero.
        val longEdge = max(width, height)
        if (longEdge <= maxEdge) return width to height
        val ratio = maxEdge.toDouble() / longEdge
        return max(1, (width * ratio).toInt()) to max(1, (height * ratio).toInt())
    }

    /**
     * 校验原始图片。
     * >[MAX_SOURCE_BYTES] → "图片太大，请换一张"；
     * 长宽未知/≤0 → "无法识别的图片，请换一张 JPG / PNG"；MIME 不在
     * {jpeg,png,heic,heif,webp} → "仅支持 JPG / PNG 图片"；合法 → null。
     */
    fun validateImage(width: Int, height: Int, sizeBytes: Long, mime: String): String? {
        // The checks run in this order, so an oversized file reports its size even when its
        // dimensions are unknown.
        if (sizeBytes > MAX_SOURCE_BYTES) return "图片太大，请换一张"
        if (width <= 0 || height <= 0) return "无法识别的图片，请换一张 JPG / PNG"
        // The MIME comparison ignores case, using the root locale.
        if (mime.lowercase(Locale.ROOT) !in MIME_OK) return "仅支持 JPG / PNG 图片"
        return null
    }

    /**
     * EXIF 方向 → 顶层旋转角（位图）/是否翻转（画布）。
     */
    fun exifOrientation(exifOrientation: Int): Pair<Int, Boolean> = when (exifOrientation) {
        ExifInterface.ORIENTATION_ROTATE_180 -> 180 to false
        ExifInterface.ORIENTATION_ROTATE_90 -> 90 to false
        ExifInterface.ORIENTATION_TRANSPOSE -> 90 to true
        ExifInterface.ORIENTATION_TRANSVERSE -> 270 to true
        ExifInterface.ORIENTATION_ROTATE_270 -> 270 to false
        ExifInterface.ORIENTATION_FLIP_HORIZONTAL -> 0 to true
        ExifInterface.ORIENTATION_FLIP_VERTICAL -> 180 to true
        else -> 0 to false
    }

    private val MIME_OK = setOf("image/jpeg", "image/png", "image/heic", "image/heif", "image/webp")
}
