/*
 * The cheap checks on a picked avatar before it is decoded: it must have a size, be an image, and
 * stay under 20 MB when its length is known (-1 means unknown and passes).
 */
package com.gartevio.guoxue.ui.ucenter

internal object ImageValidator {
    private const val MAX_BYTES = 20L * 1024 * 1024

    /** 不合格时返回提示文案，合格为 null。 */
    fun validate(width: Int, height: Int, size: Long, mime: String): String? = when {
        width <= 0 || height <= 0 -> "读取图片失败"
        !mime.startsWith("image/") -> "请选择图片"
        size > MAX_BYTES -> "图片不能超过 20MB"
        else -> null
    }
}
