package com.gartevio.guoxue.ui.theme

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * 持有当前 scale：把设计稿 px 乘以它得到实际尺寸。
 */
class DensityScale(private val scale: Float) {
    /** 当前比例本身。 */
    val factor: Float get() = scale

    /** 把 px 值按 scale 换算为 dp 尺寸（Java 侧为 float）。**/
    @JvmName("toPxFloat")
    fun toPxFloat(rawDp: Number): Dp = (rawDp.toFloat() * scale).dp
    /** 把 px 值按 scale 换算为 sp 文字尺寸。**/
    fun toPxPacked(rawSp: Number): TextUnit = (rawSp.toFloat() * scale).sp

    /** 设计稿 px → dp。 */
    fun dp(px: Number): Dp = toPxFloat(px)
    operator fun invoke(px: Number): Dp = dp(px)
    /** 设计稿 px → sp。 */
    fun sp(px: Number): TextUnit = toPxPacked(px)

    // 同一换算在各页面里的其它叫法。
    fun px(px: Number): Dp = dp(px)
    fun designPx(px: Number): Dp = dp(px)
    fun toDp(px: Number): Dp = dp(px)
    fun toPx(px: Number): Dp = dp(px)
    fun scaleDp(px: Number): Dp = dp(px)
    fun scaledDp(px: Number): Dp = dp(px)
    fun lpFloat(px: Number): Dp = dp(px)
    fun minRpxDp(px: Number): Dp = dp(px)
    fun rpx(px: Number): Dp = dp(px)
    fun w(px: Number): Dp = dp(px)
    fun toSp(px: Number): TextUnit = sp(px)
    fun scaleSp(px: Number): TextUnit = sp(px)
    fun scaledSp(px: Number): TextUnit = sp(px)
    fun lpSp(px: Number): TextUnit = sp(px)
    fun fsp(px: Number): TextUnit = sp(px)
    fun fontSizeSp(px: Number): TextUnit = sp(px)
    fun fontSize(px: Number): TextUnit = sp(px)
    fun a(px: Number): Dp = dp(px)
    fun b(px: Number): TextUnit = sp(px)
    fun toSpUnit(px: Number): TextUnit = sp(px)

    /** 以 scale 为接收者时的写法：`12.pxf` 为尺寸，`12.px` 为文字大小。 */
    val Number.pxf: Dp get() = dp(this)
    val Number.px: TextUnit get() = sp(this)
}
