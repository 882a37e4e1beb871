/*
 * Reads the saved font level from private preferences and maps it to a body px size, which is also
 * used to scale sp values.
 */
package com.gartevio.guoxue.ui.common

import android.content.Context

object FontSizeSettings {
    private const val KEY = "font_level"
    private const val PREFS = "gx_settings"

    // 4 档字号对应的正文 px 基准值（级别 1=16 是默认）。
    private val BODY_PX = listOf(14, 16, 18, 21)

    @JvmStatic
    fun bodyFontPx(ctx: Context): Int {
        val prefs = ctx.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
        // A missing level defaults to 1 (16); out-of-range levels are clamped, so 7 becomes 3
        // (21).
        return BODY_PX[prefs.getInt(KEY, 1).coerceIn(0, 3)]
    }

    @JvmStatic
    fun scaleByFontLevel(ctx: Context, sp: Float): Float = sp * bodyFontPx(ctx) / 16f
}
