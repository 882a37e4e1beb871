package com.gartevio.guoxue.ui.theme

import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp

/**
 * 持有当前 scale：把设计稿 px 乘以它得到实际尺寸。
 */
class DensityScale(private val scale: Float) {
    /** 把 px 值按 scale 换算为 Float。**/
    fun toPxFloat(px: Number): Float = px.toFloat() * scale
    /** 把 px 值按 scale 换算为 sp 文字尺寸。**/
    fun toPxPacked(px: Number): TextUnit = (px.toFloat() * scale).sp
}
